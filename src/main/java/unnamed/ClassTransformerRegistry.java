package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class ClassTransformerRegistry {

	public static final String baseSuffix;
	public static final String sourcePrefix;
	public static final String altSuffix;
	public static final String reservedString;
	public static Map cache;
	public static Source3 client;
	public static boolean ready;
	public static Random random;
	public static boolean transforming;
	public static final String knownSuffixes[];

	public static void initEntity( Entity entity, World2 world ) {
		if ( entity instanceof Monster && world != null ) {
			final Monster monster = (Monster) entity;
			monster.brain = new BlockPos( (int) monster.posX, (int) monster.posY, (int) monster.posZ );
			monster.lastDamage = world.getBiome( (int) monster.posX, (int) monster.posZ );
			final World2 world2 = ArrayUtils2.getWorld();
			if ( world2 != null ) {
				final Entity entity2 = world2.getEntityByUuid( entity.getUniqueID() );
				if ( entity2 instanceof Monster ) {
					// Derive the id from the low bits of the matching entity's UUID
					monster.randomSeed2 = (int) ( ( (Monster) entity2 ).getUniqueID().getLeastSignificantBits() & 0x7FFFFFFFL );
				}
			}
		}
	}

	public static void initEntities( final World2 server, final World2 client ) {
		if ( client != null ) {
			final List entityList = client.getEntityList();
			for ( int i = 0; i < entityList.size(); ++i ) {
				initEntity( (Entity) entityList.get( i ), client );
			}
		}
	}

	public static ResourceLocation transformClass( ResourceLocation ref ) {
		if ( transforming ) {
			return ref;
		}
		try {
			transforming = true;
			if ( !ready ) {
				reload();
			}
			if ( client == null ) {
				return ref;
			}
			final Entity entity = client.entity;
			if ( entity instanceof Monster ) {
				final Monster monster = (Monster) entity;
				final String path = ref.getPath();
				if ( !path.startsWith( sourcePrefix ) ) {
					return ref;
				}
				final ServerSelector selector = lookupTransformer( ref );
				if ( selector == null ) {
					return ref;
				}
				ref = selector.select( ref, monster );
				return ref;
			}
		} finally {
			transforming = false;
		}
		return ref;
	}

	public static ServerSelector lookupTransformer( final ResourceLocation ref ) {
		final String path = ref.getPath();
		ServerSelector selector = (ServerSelector) cache.get( path );
		if ( selector == null ) {
			selector = createTransformer( ref );
			cache.put( path, selector );
		}
		return selector;
	}

	public static ServerSelector createTransformer( final ResourceLocation ref ) {
		final String path = ref.getPath();
		final ResourceLocation fileRef = findBaseVariant( ref );
		if ( fileRef != null ) {
			final ServerSelector selector = loadTransformer( fileRef, ref );
			if ( selector != null ) {
				return selector;
			}
		}
		final ResourceLocation[] variants = findVariants( ref );
		return new ServerSelector( path, variants );
	}

	public static ServerSelector loadTransformer( final ResourceLocation fileRef, final ResourceLocation entityRef ) {
		try {
			final String path = fileRef.getPath();
			ArrayUtils2.log( new StringBuilder().append( strings[ 63 ] ).append( entityRef.getPath() ).append( strings[ 40 ] ).append( path ).toString() );
			final InputStream inputStream = ArrayUtils2.getResourceStream( fileRef );
			if ( inputStream == null ) {
				ArrayUtils2.warn( new StringBuilder().append( strings[ 29 ] ).append( path ).toString() );
				return null;
			}
			final Properties props = new Properties();
			props.load( inputStream );
			inputStream.close();
			final ServerSelector selector = new ServerSelector( props, path, entityRef );
			if ( !selector.matches( path ) ) {
				return null;
			}
			return selector;
		} catch ( final FileNotFoundException nf ) {
			ArrayUtils2.warn( new StringBuilder().append( strings[ 56 ] ).append( entityRef.getPath() ).toString() );
		} catch ( final IOException ie ) {
			ie.printStackTrace();
		}
		return null;
	}

	public static ResourceLocation findBaseVariant( final ResourceLocation ref ) {
		final ResourceLocation sourceRef = resolveSourcePath( ref );
		if ( sourceRef == null ) {
			return null;
		}
		final String domain = sourceRef.getNamespace();
		String sourcePath = sourceRef.getPath();
		if ( sourcePath.endsWith( baseSuffix ) ) {
			sourcePath = sourcePath.substring( 0, sourcePath.length() - baseSuffix.length() );
		}
		ResourceLocation fileRef = new ResourceLocation( domain, new StringBuilder().append( sourcePath ).append( strings[ 38 ] ).toString() );
		if ( ArrayUtils2.hasResource( fileRef ) ) {
			return fileRef;
		}
		final String stripped = stripKnownSuffix( sourcePath );
		if ( stripped == null ) {
			return null;
		}
		fileRef = new ResourceLocation( domain, new StringBuilder().append( stripped ).append( strings[ 41 ] ).toString() );
		if ( ArrayUtils2.hasResource( fileRef ) ) {
			return fileRef;
		}
		return null;
	}

	public static ResourceLocation resolveSourcePath( final ResourceLocation ref ) {
		final String path = ref.getPath();
		if ( !path.startsWith( sourcePrefix ) ) {
			return null;
		}
		final String suffix = path.substring( sourcePrefix.length() );
		final String resolved = new StringBuilder().append( strings[ 28 ] ).append( suffix ).toString();
		return new ResourceLocation( ref.getNamespace(), resolved );
	}

	public static ResourceLocation withIndex( final ResourceLocation ref, final int index ) {
		if ( ref == null ) {
			return null;
		}
		final String path = ref.getPath();
		final int dot = path.lastIndexOf( 46 );
		if ( dot < 0 ) {
			return null;
		}
		final String base = path.substring( 0, dot );
		final String ext = path.substring( dot );
		final String indexed = new StringBuilder().append( base ).append( index ).append( ext ).toString();
		return new ResourceLocation( ref.getNamespace(), indexed );
	}

	public static String stripKnownSuffix( final String path ) {
		for ( int i = 0; i < knownSuffixes.length; ++i ) {
			final String suffix = knownSuffixes[ i ];
			if ( path.endsWith( suffix ) ) {
				return path.substring( 0, path.length() - suffix.length() );
			}
		}
		return null;
	}

	public static ResourceLocation[] findVariants( final ResourceLocation ref ) {
		final ArrayList list = new ArrayList();
		list.add( ref );
		final ResourceLocation sourceRef = resolveSourcePath( ref );
		if ( sourceRef == null ) {
			return null;
		}
		for ( int i = 1; i < list.size() + 10; ++i ) {
			final ResourceLocation test = withIndex( sourceRef, i + 1 );
			if ( ArrayUtils2.hasResource( test ) ) {
				list.add( test );
			}
		}
		if ( list.size() <= 1 ) {
			return null;
		}
		final ResourceLocation[] result = (ResourceLocation[]) list.toArray( new ResourceLocation[ list.size() ] );
		ArrayUtils2.log( new StringBuilder().append( strings[ 32 ] ).append( ref.getPath() ).append( strings[ 33 ] ).append( result.length ).toString() );
		return result;
	}

	public static void reset() {
		cache.clear();
		if ( ArrayUtils2.needsReload() ) {
			reload();
		}
	}

	public static void reload() {
		client = ArrayUtils2.getSource();
		if ( client != null ) {
			ready = true;
			final ArrayList names = new ArrayList();
			names.add( strings[ 43 ] );
			names.add( strings[ 64 ] );
			names.add( strings[ 13 ] );
			names.add( strings[ 49 ] );
			names.add( strings[ 34 ] );
			names.add( strings[ 21 ] );
			names.add( strings[ 6 ] );
			names.add( strings[ 25 ] );
			names.add( strings[ 9 ] );
			names.add( strings[ 48 ] );
			names.add( strings[ 8 ] );
			names.add( strings[ 0 ] );
			names.add( strings[ 54 ] );
			names.add( strings[ 61 ] );
			names.add( strings[ 15 ] );
			names.add( strings[ 65 ] );
			names.add( strings[ 19 ] );
			names.add( strings[ 62 ] );
			names.add( strings[ 44 ] );
			names.add( strings[ 68 ] );
			names.add( strings[ 37 ] );
			names.add( strings[ 1 ] );
			names.add( strings[ 60 ] );
			names.add( strings[ 52 ] );
			names.add( strings[ 24 ] );
			names.add( strings[ 45 ] );
			names.add( strings[ 51 ] );
			names.add( strings[ 7 ] );
			names.add( strings[ 46 ] );
			names.add( strings[ 18 ] );
			names.add( strings[ 14 ] );
			names.add( strings[ 26 ] );
			names.add( strings[ 53 ] );
			names.add( strings[ 50 ] );
			names.add( strings[ 57 ] );
			names.add( strings[ 16 ] );
			names.add( strings[ 66 ] );
			names.add( strings[ 39 ] );
			names.add( strings[ 55 ] );
			names.add( strings[ 17 ] );
			names.add( strings[ 27 ] );
			names.add( strings[ 3 ] );
			names.add( strings[ 58 ] );
			names.add( strings[ 12 ] );
			for ( int i = 0; i < names.size(); ++i ) {
				final String name = (String) names.get( i );
				final String entryPath = new StringBuilder().append( strings[ 22 ] ).append( name ).append( strings[ 36 ] ).toString();
				final ResourceLocation entryRef = new ResourceLocation( entryPath );
				if ( !ArrayUtils2.hasResource( entryRef ) ) {
					ArrayUtils2.warn( new StringBuilder().append( strings[ 5 ] ).append( entryRef ).toString() );
				}
				lookupTransformer( entryRef );
			}
		}
	}

	// --- String decryption ---
	private static final String[] strings;

	static {
		final String[] decoded = new String[ 69 ];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u0016';
		int pos = -1;
		// The first packed block is decoded with key 94, the second with key 87
		outer:
		while ( true ) {
			int key = 94;
			pos++;
			String chunk = packed.substring( pos, pos + chunkLength );
			boolean secondBlock = false;
			while ( true ) {
				decoded[ count++ ] = decrypt( key, toChars( chunk ) );
				if ( ( pos += chunkLength ) < packedLength ) {
					chunkLength = packed.charAt( pos );
					if ( !secondBlock ) {
						continue outer;
					}
				} else if ( secondBlock ) {
					break outer;
				} else {
					packed = "";
					packedLength = "".length();
					chunkLength = '\u0005';
					pos = -1;
				}
				key = 87;
				pos++;
				chunk = packed.substring( pos, pos + chunkLength );
				secondBlock = true;
			}
		}
		strings = decoded;
		baseSuffix = strings[ 2 ];
		sourcePrefix = strings[ 47 ];
		altSuffix = strings[ 41 ];
		reservedString = strings[ 4 ];
		cache = new HashMap();
		client = null;
		ready = false;
		random = new Random();
		transforming = false;
		knownSuffixes = new String[] { strings[ 30 ], strings[ 67 ], strings[ 11 ], strings[ 59 ], strings[ 31 ], strings[ 42 ], strings[ 10 ], strings[ 35 ], strings[ 23 ], strings[ 20 ] };
	}

	private static char[] toChars( final String s ) {
		final char[] c = s.toCharArray();
		if ( c.length < 2 )
			c[ 0 ] ^= 45;
		return c;
	}

	private static String decrypt( final int key, final char[] c ) {
		for ( int i = 0; i < c.length; i++ )
			c[ i ] ^= key ^ ( new int[] { 95, 127, 10, 93, 63, 36, 45 } )[ i % 7 ];
		return new String( c ).intern();
	}
}
