/*
 * Finds a named method on the class a ClassRef supplies, and caches the outcome. The lookup runs
 * at construction, or, when delayResolve is set, on the first call to resolve(), isAvailable() or
 * getReturnType(). After that first attempt resolved stays true, so a failed lookup is never
 * retried and later calls return the cached method or null. With explicit parameter types the
 * method is matched by name and types; without them the name must be unique among the declared
 * methods. Failures are logged through ArrayUtils2 or printed, and the caller gets null instead of
 * an exception.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class MethodLookup {
	/**
	 * These fields are public, but changing target, methodName or paramTypes after resolution has
	 * no effect, because resolve() returns the cached method once resolved is true.
	 */
	public ClassRef target = null;
	public String methodName = null;
	public Class[] paramTypes = null;
	public boolean resolved = false;
	public Method method = null;

	private static final String[] strings;

	public MethodLookup(final ClassRef target, final String methodName) {
		this(target, methodName, (Class[])null, false);
	}

	public MethodLookup(final ClassRef target, final String methodName, final Class[] paramTypes) {
		this(target, methodName, paramTypes, false);
	}

	public MethodLookup(final ClassRef target, final String methodName, final Class[] paramTypes, final boolean delayResolve) {
		this.target = target;
		this.methodName = methodName;
		this.paramTypes = paramTypes;
		if(!delayResolve) {
			this.resolve();
		}
	}

	public Method resolve() {
		if(this.resolved) {
			return this.method;
		}
		else {
			// resolved is set before any lookup, so a null target class or a thrown exception also
			// counts as a finished attempt.
			this.resolved = true;
			final Class clazz = this.target.getTargetClass();
			// A missing target class returns null without logging; method stays null, so
			// isAvailable() later reports false.
			if(clazz == null) {
				return null;
			}
			else {
				try {
					// Null paramTypes means any overload with the name. Zero candidates logs an
					// error, more than one warns with each candidate's signature and yields null,
					// and exactly one is taken.
					if(this.paramTypes == null) {
						Method[] candidates = MethodLookup.findMethodsByName(clazz, this.methodName);
						if(candidates.length <= 0) {
							ArrayUtils2.logError(new StringBuilder(MethodLookup.strings[1]).append(clazz.getName()).append("").append(this.methodName).toString());
							return null;
						}

						if(candidates.length > 1) {
							ArrayUtils2.warn(new StringBuilder(MethodLookup.strings[3]).append(clazz.getName()).append("").append(this.methodName).toString());

							for(int i = 0; i < candidates.length; ++i) {
								Method candidate = candidates[i];
								ArrayUtils2.warn(new StringBuilder(MethodLookup.strings[0]).append(candidate).toString());
							}

							return null;
						}

						this.method = candidates[0];
					}
					else {
						// The first declared method whose name matches and whose parameter types
						// pass Hooks.matchesParameterTypes wins. getDeclaredMethods has no
						// guaranteed order, so the choice among several matches can vary.
						this.method = MethodLookup.findMethod(clazz, this.methodName, this.paramTypes);
					}

					if(this.method == null) {
						ArrayUtils2.logError(new StringBuilder(MethodLookup.strings[2]).append(clazz.getName()).append("").append(this.methodName).toString());
						return null;
					}
					else {
						// setAccessible lets callers invoke the method even when it is private or
						// package-private.
						this.method.setAccessible(true);
						return this.method;
					}
				}
				catch (Throwable e) {
					e.printStackTrace();
					return null;
				}
			}
		}
	}

	public boolean isAvailable() {
		// Before the first resolution this triggers it; afterwards it only checks the cached
		// method.
		return this.resolved?this.method != null:this.resolve() != null;
	}

	public Class getReturnType() {
		Method method = this.resolve();
		return method == null?null:method.getReturnType();
	}

	/**
	 * Marks the lookup resolved with no method, so it stays unavailable for good rather than
	 * becoming resolvable again.
	 */
	public void reset() {
		this.resolved = true;
		this.method = null;
	}

	/**
	 * Only methods declared directly on owner are searched, so inherited methods are not found.
	 */
	public static Method findMethod(Class owner, String name, Class[] paramTypes) {
		Method[] methods = owner.getDeclaredMethods();

		for(int i = 0; i < methods.length; ++i) {
			Method method = methods[i];
			if(method.getName().equals(name) && Hooks.matchesParameterTypes(paramTypes, method.getParameterTypes())) {
				return method;
			}
		}

		return null;
	}

	/**
	 * Collects every declared method with exactly this name, in getDeclaredMethods order; the
	 * array is empty when none match.
	 */
	public static Method[] findMethodsByName(Class owner, String name) {
		ArrayList methods = new ArrayList();
		Method[] declared = owner.getDeclaredMethods();
		int count = declared.length;

		for(int i = 0; i < count; ++i) {
			Method method = declared[i];
			if(method.getName().equals(name)) {
				methods.add(method);
			}
		}

		return (Method[])methods.toArray(new Method[methods.size()]);
	}

	private static Throwable unwrapThrowable(Throwable thrown) {
		return thrown;
	}

	// Decodes the string table in two passes with different keys
	static {
		String[] decoded = new String[4];
		int index = 0;
		String source = "";
		int length = "".length();
		char chunkLength = 15;
		int pos = -1;

		// Decoding runs in two stages. Stage -1 decodes chunks of the first source with key 19,
		// restarting through the outer label for each chunk. Once that source ends, it switches to
		// a second source decoded with key 37 in stage 0, and breaks out of the loop when that
		// source is used up.
		outer:
		while(true) {
			int key = 19;
			++pos;
			String chunk = source.substring(pos, pos + chunkLength);
			int stage = -1;

			while(true) {
				String value = decodeString(key, toDecodedChars(chunk));
				switch(stage) {
				case 0:
					decoded[index++] = value;
					pos += chunkLength;
					if(pos >= length) {
						strings = decoded;
						break outer;
					}

					chunkLength = source.charAt(pos);
					break;
				default:
					decoded[index++] = value;
					pos += chunkLength;
					if(pos >= length) {
						source = "";
						length = "".length();
						chunkLength = 32;
						pos = -1;
					}
					else {
						chunkLength = source.charAt(pos);
						continue outer;
					}
				}

				key = 37;
				++pos;
				chunk = source.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}
	}

	/**
	 * Only a chunk of fewer than two characters gets this extra XOR on its first character.
	 */
	private static char[] toDecodedChars(String value) {
		char[] chars = value.toCharArray();
		if(chars.length < 2) {
			chars[0] = (char)(chars[0] ^ 116);
		}

		return chars;
	}

	/**
	 * Each character is XORed in place with the key and an index-modulo-7 value, then the string
	 * is interned.
	 */
	private static String decodeString(int key, char[] chars) {
		int length = chars.length;
		char[] buffer = chars;
		int seed = key;

		for(int i = 0; length > i; ++i) {
			char[] out = buffer;
			int mask = seed;
			char current = buffer[i];
			byte shift;
			switch(i % 7) {
			case 0:
				shift = 39;
				break;
			case 1:
				shift = 35;
				break;
			case 2:
				shift = 81;
				break;
			case 3:
				shift = 35;
				break;
			case 4:
				shift = 49;
				break;
			case 5:
				shift = 73;
				break;
			default:
				shift = 116;
			}

			out[i] = (char)(current ^ (shift ^ mask));
		}

		return new String(buffer).intern();
	}

	/**
	 * The unchecked generic cast lets any Throwable, checked or not, be thrown without declaring
	 * it. The RuntimeException return type lets callers write throw in front of the call.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
