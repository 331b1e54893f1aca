package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;

import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;

public class Item2
{
	public final static NamespacedRegistry registry;
	protected static final UUID uuid;
	private CreativeTabs creativeTab;
	protected static Random random;
	protected int maxStackSize = 64;
	private int maxDamage;
	protected boolean handheld;
	
	protected boolean hidden;
	private Item2 parent;
	
	private String unlocalizedName;
	private String itemName;
	
	protected PointAccess icon;
	
	protected String registeredName;
	
	private static final String defaultKey;
	
	protected List tooltipLines = Lists.newArrayList();
	
	public static int getIdFromItem(final Item2 item)
	{
		return item == null ? 0 : Item2.registry.getId(item);
	}
	
	/**
	 * Returns the Item corresponding to the given ID.
	 */
	public static Item2 getItemById(final int index)
	{
		return (Item2) Item2.registry.getById(index);
	}
	
	/**
	 * Returns the item registered under the id of the given block.
	 */
	public static Item2 getItemFromBlock(final Block block)
	{
		return Item2.getItemById(Block.getIdFromBlock(block));
	}
	
	public static void registerItems()
	{
		final String[] names = Item2.strings;
		Item2.registry.register(256, names[240], new ShovelItem(ToolMaterial.IRON).setItemName(names[652]).setRegisteredName(names[309]));
		Item2.registry.register(257, names[226], new SkillGatedCategoryA(ToolMaterial.IRON).setItemName(names[6]).setRegisteredName(names[560]));
		Item2.registry.register(258, names[551], new SkillGatedCategoryC(ToolMaterial.IRON).setItemName(names[626]).setRegisteredName(names[307]));
		Item2.registry.register(259, names[390], new PlacingItem().setItemName(names[96]).setRegisteredName(names[471]));
		Item2.registry.register(260, names[154], new FoodItem(4, 0.3F, false).setItemName(names[87]).setRegisteredName(names[87]));
		Item2.registry.register(261, names[28], new BowItem().setItemName(names[241]).setRegisteredName(names[241]));
		Item2.registry.register(262, names[137], new Item2().setItemName(names[263]).setCreativeTab(CreativeTabs.combat).setRegisteredName(names[263]));
		Item2.registry.register(263, names[484], new ItemToggle().setItemName(names[320]).setRegisteredName(names[320]));
		Item2.registry.register(264, names[29], new Item2().setItemName(names[288]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[288]));
		Item2.registry.register(265, names[458], new Item2().setItemName(names[52]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[640]));
		Item2.registry.register(266, names[361], new Item2().setItemName(names[483]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[460]));
		Item2.registry.register(267, names[71], new SwordItem(ToolMaterial.IRON).setItemName(names[638]).setRegisteredName(names[395]));
		Item2.registry.register(268, names[473], new SwordItem(ToolMaterial.WOOD).setItemName(names[569]).setRegisteredName(names[290]));
		Item2.registry.register(269, names[69], new ShovelItem(ToolMaterial.WOOD).setItemName(names[145]).setRegisteredName(names[455]));
		Item2.registry.register(270, names[26], new SkillGatedCategoryA(ToolMaterial.WOOD).setItemName(names[313]).setRegisteredName(names[97]));
		Item2.registry.register(271, names[396], new SkillGatedCategoryC(ToolMaterial.WOOD).setItemName(names[160]).setRegisteredName(names[232]));
		Item2.registry.register(272, names[503], new SwordItem(ToolMaterial.STONE).setItemName(names[244]).setRegisteredName(names[357]));
		Item2.registry.register(273, names[324], new ShovelItem(ToolMaterial.STONE).setItemName(names[234]).setRegisteredName(names[358]));
		Item2.registry.register(274, names[0], new SkillGatedCategoryA(ToolMaterial.STONE).setItemName(names[511]).setRegisteredName(names[637]));
		Item2.registry.register(275, names[359], new SkillGatedCategoryC(ToolMaterial.STONE).setItemName(names[304]).setRegisteredName(names[202]));
		Item2.registry.register(276, names[215], new SwordItem(ToolMaterial.EMERALD).setItemName(names[360]).setRegisteredName(names[100]));
		Item2.registry.register(277, names[49], new ShovelItem(ToolMaterial.EMERALD).setItemName(names[607]).setRegisteredName(names[209]));
		Item2.registry.register(278, names[525], new SkillGatedCategoryA(ToolMaterial.EMERALD).setItemName(names[10]).setRegisteredName(names[306]));
		Item2.registry.register(279, names[191], new SkillGatedCategoryC(ToolMaterial.EMERALD).setItemName(names[180]).setRegisteredName(names[148]));
		Item2.registry.register(280, names[204], new Item2().setHandheld().setItemName(names[404]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[404]));
		Item2.registry.register(281, names[581], new Item2().setItemName(names[23]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[23]));
		Item2.registry.register(282, names[72], new ItemReturnAction(6).setItemName(names[194]).setRegisteredName(names[61]));
		Item2.registry.register(283, names[469], new SwordItem(ToolMaterial.GOLD).setItemName(names[262]).setRegisteredName(names[93]));
		Item2.registry.register(284, names[112], new ShovelItem(ToolMaterial.GOLD).setItemName(names[608]).setRegisteredName(names[1]));
		Item2.registry.register(285, names[539], new SkillGatedCategoryA(ToolMaterial.GOLD).setItemName(names[2]).setRegisteredName(names[163]));
		Item2.registry.register(286, names[345], new SkillGatedCategoryC(ToolMaterial.GOLD).setItemName(names[449]).setRegisteredName(names[178]));
		Item2.registry.register(287, names[319], new ItemSeedPlanter(Blocks.tripwire).setItemName(names[655]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[655]));
		Item2.registry.register(288, names[515], new Item2().setItemName(names[159]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[159]));
		Item2.registry.register(289, names[297], new Item2().setItemName(names[434]).setUnlocalizedName(LevelUtil.gunpowderEffect).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[223]));
		Item2.registry.register(290, names[314], new BlockConvertItem(ToolMaterial.WOOD).setItemName(names[122]).setRegisteredName(names[410]));
		Item2.registry.register(291, names[538], new BlockConvertItem(ToolMaterial.STONE).setItemName(names[647]).setRegisteredName(names[496]));
		Item2.registry.register(292, names[284], new BlockConvertItem(ToolMaterial.IRON).setItemName(names[627]).setRegisteredName(names[365]));
		Item2.registry.register(293, names[555], new BlockConvertItem(ToolMaterial.EMERALD).setItemName(names[561]).setRegisteredName(names[41]));
		Item2.registry.register(294, names[105], new BlockConvertItem(ToolMaterial.GOLD).setItemName(names[123]).setRegisteredName(names[31]));
		Item2.registry.register(295, names[210], new StackPlaceItem(Blocks.wheat, Blocks.farmland).setItemName(names[576]).setRegisteredName(names[540]));
		Item2.registry.register(296, names[350], new Item2().setItemName(names[176]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[176]));
		Item2.registry.register(297, names[126], new FoodItem(5, 0.6F, false).setItemName(names[106]).setRegisteredName(names[106]));
		Item2.registry.register(298, names[130], new ItemArmor(ArmorMaterial.CLOTH, 0, 0).setItemName(names[572]).setRegisteredName(names[369]));
		Item2.registry.register(299, names[405], new ItemArmor(ArmorMaterial.CLOTH, 0, 1).setItemName(names[426]).setRegisteredName(names[516]));
		Item2.registry.register(300, names[90], new ItemArmor(ArmorMaterial.CLOTH, 0, 2).setItemName(names[27]).setRegisteredName(names[340]));
		Item2.registry.register(301, names[16], new ItemArmor(ArmorMaterial.CLOTH, 0, 3).setItemName(names[528]).setRegisteredName(names[566]));
		Item2.registry.register(302, names[7], new ItemArmor(ArmorMaterial.CHAIN, 1, 0).setItemName(names[139]).setRegisteredName(names[74]));
		Item2.registry.register(303, names[490], new ItemArmor(ArmorMaterial.CHAIN, 1, 1).setItemName(names[645]).setRegisteredName(names[382]));
		Item2.registry.register(304, names[277], new ItemArmor(ArmorMaterial.CHAIN, 1, 2).setItemName(names[331]).setRegisteredName(names[30]));
		Item2.registry.register(305, names[601], new ItemArmor(ArmorMaterial.CHAIN, 1, 3).setItemName(names[579]).setRegisteredName(names[225]));
		Item2.registry.register(306, names[64], new ItemArmor(ArmorMaterial.IRON, 2, 0).setItemName(names[282]).setRegisteredName(names[152]));
		Item2.registry.register(307, names[86], new ItemArmor(ArmorMaterial.IRON, 2, 1).setItemName(names[140]).setRegisteredName(names[88]));
		Item2.registry.register(308, names[643], new ItemArmor(ArmorMaterial.IRON, 2, 2).setItemName(names[219]).setRegisteredName(names[535]));
		Item2.registry.register(309, names[606], new ItemArmor(ArmorMaterial.IRON, 2, 3).setItemName(names[77]).setRegisteredName(names[380]));
		Item2.registry.register(314, names[470], new ItemArmor(ArmorMaterial.GOLD, 3, 0).setItemName(names[53]).setRegisteredName(names[534]));
		Item2.registry.register(315, names[32], new ItemArmor(ArmorMaterial.GOLD, 3, 1).setItemName(names[517]).setRegisteredName(names[512]));
		Item2.registry.register(316, names[623], new ItemArmor(ArmorMaterial.GOLD, 3, 2).setItemName(names[78]).setRegisteredName(names[634]));
		Item2.registry.register(317, names[424], new ItemArmor(ArmorMaterial.GOLD, 3, 3).setItemName(names[164]).setRegisteredName(names[310]));
		Item2.registry.register(310, names[391], new ItemArmor(ArmorMaterial.DIAMOND, 4, 0).setItemName(names[467]).setRegisteredName(names[474]));
		Item2.registry.register(311, names[119], new ItemArmor(ArmorMaterial.DIAMOND, 4, 1).setItemName(names[19]).setRegisteredName(names[389]));
		Item2.registry.register(312, names[43], new ItemArmor(ArmorMaterial.DIAMOND, 4, 2).setItemName(names[114]).setRegisteredName(names[407]));
		Item2.registry.register(313, names[111], new ItemArmor(ArmorMaterial.DIAMOND, 4, 3).setItemName(names[292]).setRegisteredName(names[107]));
		Item2.registry.register(318, names[464], new Item2().setItemName(names[299]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[299]));
		Item2.registry.register(319, names[541], new FoodItem(3, 0.3F, true).setItemName(names[252]).setRegisteredName(names[437]));
		Item2.registry.register(320, names[198], new FoodItem(8, 0.8F, true).setItemName(names[161]).setRegisteredName(names[221]));
		Item2.registry.register(321, names[321], new VehicleItem(PaintingEntity.class).setItemName(names[151]).setRegisteredName(names[151]));
		Item2.registry.register(322, names[8], new EnchantedAppleItem(4, 1.2F, false).setAlwaysEdible().setEffect(Potion.REGENERATION.id, 5, 1, 1.0F).setItemName(names[553]).setRegisteredName(names[376]));
		Item2.registry.register(323, names[311], new SeedItem().setItemName(names[14]).setRegisteredName(names[14]));
		Item2.registry.register(324, names[644], new StructureHelper(Material.wood).setItemName(names[351]).setRegisteredName(names[465]));
		// parent of the filled variants registered below
		final Item2 emptyContainer = new ItemHandler(Blocks.air).setItemName(names[481]).setMaxStackSize(16).setRegisteredName(names[55]);
		Item2.registry.register(325, names[193], emptyContainer);
		Item2.registry.register(326, names[593], new ItemHandler(Blocks.flowingWater).setItemName(names[150]).setParent(emptyContainer).setRegisteredName(names[177]));
		Item2.registry.register(327, names[34], new ItemHandler(Blocks.flowingLava).setItemName(names[189]).setParent(emptyContainer).setRegisteredName(names[384]));
		Item2.registry.register(328, names[75], new LeadItem(0).setItemName(names[268]).setRegisteredName(names[255]));
		Item2.registry.register(329, names[519], new ItemSaddle().setItemName(names[214]).setRegisteredName(names[214]));
		Item2.registry.register(330, names[456], new StructureHelper(Material.iron).setItemName(names[501]).setRegisteredName(names[573]));
		Item2.registry.register(331, names[616], new ItemPlaceOnSide().setItemName(names[513]).setUnlocalizedName(LevelUtil.redstoneEffect).setRegisteredName(names[580]));
		Item2.registry.register(332, names[524], new ThrowableItem().setItemName(names[629]).setRegisteredName(names[629]));
		Item2.registry.register(333, names[261], new RaycastItem().setItemName(names[127]).setRegisteredName(names[127]));
		Item2.registry.register(334, names[377], new Item2().setItemName(names[142]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[142]));
		Item2.registry.register(335, names[355], new MilkBucketItem().setItemName(names[413]).setParent(emptyContainer).setRegisteredName(names[256]));
		Item2.registry.register(336, names[479], new Item2().setItemName(names[116]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[116]));
		Item2.registry.register(337, names[506], new Item2().setItemName(names[257]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[559]));
		Item2.registry.register(338, names[73], new ItemSeedPlanter(Blocks.reeds).setItemName(names[233]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[233]));
		Item2.registry.register(339, names[141], new Item2().setItemName(names[343]).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[343]));
		Item2.registry.register(340, names[641], new SingleStackItem().setItemName(names[375]).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[362]));
		Item2.registry.register(341, names[649], new Item2().setItemName(names[301]).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[133]));
		Item2.registry.register(342, names[248], new LeadItem(1).setItemName(names[339]).setRegisteredName(names[332]));
		Item2.registry.register(343, names[529], new LeadItem(2).setItemName(names[589]).setRegisteredName(names[237]));
		Item2.registry.register(344, names[466], new ItemThrowable().setItemName(names[165]).setRegisteredName(names[165]));
		Item2.registry.register(345, names[253], new Item2().setItemName(names[298]).setCreativeTab(CreativeTabs.tools).setRegisteredName(names[298]));
		Item2.registry.register(346, names[249], new ActivatingItem().setItemName(names[592]).setRegisteredName(names[291]));
		Item2.registry.register(347, names[274], new Item2().setItemName(names[570]).setCreativeTab(CreativeTabs.tools).setRegisteredName(names[570]));
		Item2.registry.register(348, names[442], new Item2().setItemName(names[207]).setUnlocalizedName(LevelUtil.glowstoneEffect).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[300]));
		final String[] lookup = ItemStack.getLookupStrings();
		Item2.registry.register(349, names[17], new RawFishFood(false).setItemName(names[494]).setRegisteredName(names[366]).setHidden(true));
		Item2.registry.register(350, names[502], new RawFishFood(true).setItemName(names[494]).setRegisteredName(names[173]).setHidden(true));
		Item2.registry.register(351, names[656], new ItemDye().setItemName(names[115]).setRegisteredName(names[478]));
		Item2.registry.register(352, names[393], new Item2().setItemName(names[587]).setHandheld().setCreativeTab(CreativeTabs.misc).setRegisteredName(names[587]));
		Item2.registry.register(353, names[80], new Item2().setItemName(names[624]).setUnlocalizedName(LevelUtil.sugarEffect).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[624]));
		Item2.registry.register(354, names[296], new ItemSeedPlanter(Blocks.cake).setMaxStackSize(1).setItemName(names[439]).setCreativeTab(CreativeTabs.food).setRegisteredName(names[439]));
		Item2.registry.register(355, names[495], new ItemHangingDoor().setMaxStackSize(1).setItemName(names[9]).setRegisteredName(names[9]));
		Item2.registry.register(356, names[51], new ItemSeedPlanter(Blocks.unpoweredRepeater).setItemName(names[333]).setCreativeTab(CreativeTabs.redstone).setRegisteredName(names[520]));
		Item2.registry.register(357, names[170], new FoodItem(2, 0.1F, false).setItemName(names[383]).setRegisteredName(names[383]));
		Item2.registry.register(358, names[523], new MapItem().setItemName(names[654]).setRegisteredName(names[335]));
		Item2.registry.register(359, names[472], new HoeItem().setItemName(names[591]).setRegisteredName(names[591]));
		Item2.registry.register(360, names[418], new FoodItem(2, 0.3F, false).setItemName(names[138]).setRegisteredName(names[138]));
		Item2.registry.register(361, names[379], new StackPlaceItem(Blocks.pumpkinStem, Blocks.farmland).setItemName(names[179]).setRegisteredName(names[171]));
		Item2.registry.register(362, names[20], new StackPlaceItem(Blocks.melonStem, Blocks.farmland).setItemName(names[617]).setRegisteredName(names[600]));
		Item2.registry.register(363, names[373], new FoodItem(3, 0.3F, true).setItemName(names[172]).setRegisteredName(names[65]));
		Item2.registry.register(364, names[372], new FoodItem(8, 0.8F, true).setItemName(names[231]).setRegisteredName(names[329]));
		Item2.registry.register(365, names[186], new FoodItem(2, 0.3F, true).setEffect(Potion.HUNGER.id, 30, 0, 0.3F).setItemName(names[224]).setRegisteredName(names[212]));
		Item2.registry.register(366, names[477], new FoodItem(6, 0.6F, true).setItemName(names[420]).setRegisteredName(names[468]));
		Item2.registry.register(367, names[323], new FoodItem(4, 0.1F, true).setEffect(Potion.HUNGER.id, 30, 0, 0.8F).setItemName(names[341]).setRegisteredName(names[574]));
		Item2.registry.register(368, names[440], new ItemExpBottle().setItemName(names[3]).setRegisteredName(names[353]));
		Item2.registry.register(369, names[325], new Item2().setItemName(names[245]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[651]));
		Item2.registry.register(370, names[507], new Item2().setItemName(names[385]).setUnlocalizedName(names[117]).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[15]));
		Item2.registry.register(371, names[530], new Item2().setItemName(names[347]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[599]));
		Item2.registry.register(372, names[463], new StackPlaceItem(Blocks.netherWart, Blocks.soulSand).setItemName(names[5]).setUnlocalizedName(names[487]).setRegisteredName(names[258]));
		Item2.registry.register(373, names[578], new PotionItem().setItemName(names[50]).setRegisteredName(names[50]));
		Item2.registry.register(374, names[480], new ItemGlassBottle().setItemName(names[653]).setRegisteredName(names[636]));
		Item2.registry.register(375, names[35], new FoodItem(2, 0.8F, false).setEffect(Potion.POISON.id, 5, 0, 1.0F).setItemName(names[213]).setUnlocalizedName(LevelUtil.spiderEyeEffect).setRegisteredName(names[118]));
		Item2.registry.register(376, names[308], new Item2().setItemName(names[280]).setUnlocalizedName(LevelUtil.fermentedSpiderEyeEffect).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[352]));
		Item2.registry.register(377, names[368], new Item2().setItemName(names[247]).setUnlocalizedName(LevelUtil.blazePowderEffect).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[18]));
		Item2.registry.register(378, names[409], new Item2().setItemName(names[575]).setUnlocalizedName(LevelUtil.magmaCreamEffect).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[174]));
		Item2.registry.register(379, names[120], new ItemSeedPlanter(Blocks.brewingStand).setItemName(names[427]).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[482]));
		Item2.registry.register(380, names[200], new ItemSeedPlanter(Blocks.cauldron).setItemName(names[508]).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[508]));
		Item2.registry.register(381, names[37], new PlaceableItem().setItemName(names[275]).setRegisteredName(names[175]));
		Item2.registry.register(382, names[433], new Item2().setItemName(names[386]).setUnlocalizedName(LevelUtil.speckledMelonEffect).setCreativeTab(CreativeTabs.brewing).setRegisteredName(names[639]));
		Item2.registry.register(383, names[162], new ItemSpawnEgg().setItemName(names[236]).setRegisteredName(names[408]));
		Item2.registry.register(384, names[436], new ItemPotion().setItemName(names[602]).setRegisteredName(names[611]));
		Item2.registry.register(385, names[91], new ItemDrain().setItemName(names[344]).setRegisteredName(names[625]));
		Item2.registry.register(386, "ValidatedItem", new ValidatedItem().setItemName("ValidatedItem").setRegisteredName("ValidatedItem"));
		Item2.registry.register(387, "NamedItem2", new NamedItem2().setItemName("NamedItem2").setRegisteredName("NamedItem2"));
		Item2.registry.register(388, names[497], new Item2().setItemName(names[416]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[416]));
		Item2.registry.register(389, names[108], new VehicleItem(ItemFrame.class).setItemName(names[461]).setRegisteredName(names[526]));
		Item2.registry.register(390, names[134], new ItemSeedPlanter(Blocks.flowerPot).setItemName(names[363]).setCreativeTab(CreativeTabs.decorations).setRegisteredName(names[338]));
		Item2.registry.register(391, names[381], new ItemSeeds(4, 0.6F, Blocks.carrots, Blocks.farmland).setItemName(names[149]).setRegisteredName(names[435]));
		Item2.registry.register(392, names[594], new ItemSeeds(1, 0.3F, Blocks.potatoes, Blocks.farmland).setItemName(names[462]).setRegisteredName(names[462]));
		Item2.registry.register(393, names[546], new FoodItem(6, 0.6F, false).setItemName(names[423]).setRegisteredName(names[659]));
		Item2.registry.register(394, names[585], new FoodItem(2, 0.3F, false).setEffect(Potion.POISON.id, 5, 0, 0.6F).setItemName(names[272]).setRegisteredName(names[486]));
		Item2.registry.register(395, names[124], new ItemMap().setItemName(names[168]).setRegisteredName(names[402]));
		Item2.registry.register(396, names[94], new FoodItem(6, 1.2F, false).setItemName(names[547]).setUnlocalizedName(LevelUtil.goldenCarrotEffect).setRegisteredName(names[609]));
		Item2.registry.register(397, names[322], new SkullItem().setItemName(names[582]).setRegisteredName(names[582]));
		Item2.registry.register(398, names[187], new LureRodItem().setItemName(names[294]).setRegisteredName(names[564]));
		Item2.registry.register(399, names[544], new ItemUsableAlways().setItemName(names[153]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[156]));
		Item2.registry.register(400, names[181], new FoodItem(8, 0.3F, false).setItemName(names[394]).setCreativeTab(CreativeTabs.food).setRegisteredName(names[562]));
		Item2.registry.register(401, names[475], new ProjectileItem().setItemName(names[450]).setRegisteredName(names[450]));
		Item2.registry.register(402, names[136], new DyeableItem().setItemName(names[476]).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[183]));
		Item2.registry.register(403, names[104], new MapItem2().setMaxStackSize(1).setItemName(names[89]).setRegisteredName(names[557]));
		Item2.registry.register(404, names[285], new ItemSeedPlanter(Blocks.unpoweredComparator).setItemName(names[279]).setCreativeTab(CreativeTabs.redstone).setRegisteredName(names[279]));
		Item2.registry.register(405, names[403], new Item2().setItemName(names[101]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[101]));
		Item2.registry.register(406, names[42], new Item2().setItemName(names[85]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[269]));
		Item2.registry.register(407, names[95], new LeadItem(3).setItemName(names[102]).setRegisteredName(names[491]));
		Item2.registry.register(408, names[13], new LeadItem(5).setItemName(names[318]).setRegisteredName(names[289]));
		Item2.registry.register(417, names[312], new Item2().setItemName(names[612]).setMaxStackSize(1).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[192]));
		Item2.registry.register(418, names[76], new Item2().setItemName(names[444]).setMaxStackSize(1).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[235]));
		Item2.registry.register(419, names[286], new Item2().setItemName(names[610]).setMaxStackSize(1).setCreativeTab(CreativeTabs.misc).setRegisteredName(names[537]));
		Item2.registry.register(420, names[604], new ItemLead().setItemName(names[302]).setRegisteredName(names[595]));
		Item2.registry.register(421, names[432], new ContainerItem().setItemName(names[205]).setRegisteredName(names[45]));
		Item2.registry.register(422, names[646], new LeadItem(6).setItemName(names[184]).setRegisteredName(names[453]).setCreativeTab(null));
		Item2.registry.register(2256, names[217], new NamedItem(names[618]).setItemName(names[492]).setRegisteredName(names[425]));
		Item2.registry.register(2257, names[242], new NamedItem(names[630]).setItemName(names[47]).setRegisteredName(names[109]));
		Item2.registry.register(2258, names[328], new NamedItem(names[135]).setItemName(names[47]).setRegisteredName(names[348]));
		Item2.registry.register(2259, names[59], new NamedItem(names[430]).setItemName(names[47]).setRegisteredName(names[619]));
		Item2.registry.register(2260, names[147], new NamedItem(names[603]).setItemName(names[47]).setRegisteredName(names[406]));
		Item2.registry.register(2261, names[397], new NamedItem(names[185]).setItemName(names[47]).setRegisteredName(names[509]));
		Item2.registry.register(2262, names[211], new NamedItem(names[24]).setItemName(names[47]).setRegisteredName(names[411]));
		Item2.registry.register(2263, names[58], new NamedItem(names[22]).setItemName(names[47]).setRegisteredName(names[441]));
		Item2.registry.register(2264, names[489], new NamedItem(names[417]).setItemName(names[47]).setRegisteredName(names[146]));
		Item2.registry.register(2265, names[605], new NamedItem(names[419]).setItemName(names[47]).setRegisteredName(names[614]));
		Item2.registry.register(2266, names[549], new NamedItem(names[657]).setItemName(names[47]).setRegisteredName(names[522]));
		Item2.registry.register(2267, names[62], new NamedItem(names[485]).setItemName(names[47]).setRegisteredName(names[498]));
		Item2.registry.register(1100, names[586], new Item2().setItemName(names[83]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[83]));
		Item2.registry.register(1101, names[190], new Item2().setItemName(names[550]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[550]));
		Item2.registry.register(1102, names[445], new Item2().setItemName(names[203]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[203]));
		Item2.registry.register(1103, names[554], new Item2().setItemName(names[499]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[499]));
		Item2.registerGemItems(ArmorMaterial.AQUATIC, 2086, 5);
		Item2.registerGemItems(ArmorMaterial.EMERALD, 2000, 6);
		Item2.registerMaterialItems(ToolMaterial.EMERALD, 2004);
		Item2.registerGemItems(ArmorMaterial.RUBY, 2010, 7);
		Item2.registerMaterialItems(ToolMaterial.RUBY, 2014);
		Item2.registerGemItems(ArmorMaterial.TOPAZE, 2020, 8);
		Item2.registerMaterialItems(ToolMaterial.TOPAZE, 2024);
		Item2.registerGemItems(ArmorMaterial.ZARCONIA, 2030, 9);
		Item2.registerMaterialItems(ToolMaterial.ZARCONIA, 2034);
		Item2.registerGemItems(ArmorMaterial.AVERIUM, 2040, 10);
		Item2.registerMaterialItems(ToolMaterial.AVERIUM, 2044);
		Item2.registerGemItems(ArmorMaterial.PURE, 2115, 11);
		Item2.registry.register(2050, names[143], new ItemGoldenApple(4, 1.2F, false).setAlwaysEdible().setItemName(names[39]).setCreativeTab(CreativeTabs.food).setRegisteredName(names[399]).addTooltipLines(new String[]{names[401], names[195], names[330]}));
		Item2.registry.register(2051, names[400], new SpecialCombatItem().setItemName(names[443]).setCreativeTab(CreativeTabs.combat).setRegisteredName(names[197]).addTooltipLines(new String[]{names[222], names[327]}));
		Item2.registry.register(2052, names[250], new ItemConsumable().setItemName(names[276]).setCreativeTab(CreativeTabs.redstone).setRegisteredName(names[276]).addTooltipLines(new String[]{names[392], names[548], names[270]}));
		Item2.registry.register(2053, names[216], new SkillGatedCategoryA(ToolMaterial.PURE).setMaxDamage(75).setItemName(names[488]).setRegisteredName(names[488]).addTooltipLines(new String[]{names[266], names[66]}));
		Item2.registry.register(2056, names[518], new Item2().setMaxStackSize(1).setItemName(names[246]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[56]));
		Item2.registry.register(2057, names[374], new Item2().setMaxStackSize(1).setItemName(names[635]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[571]));
		Item2.registry.register(2058, names[545], new Item2().setMaxStackSize(1).setItemName(names[316]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[316]));
		Item2.registry.register(2059, names[113], new Item2().setItemName(names[364]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[611]));
		Item2.registry.register(2060, names[642], new FarmtuneItem().setMaxDamage(1500).setCreativeTab(CreativeTabs.tools).setMaxStackSize(1).setItemName(names[103]).setRegisteredName(names[103]));
		Item2.registry.register(2061, names[144], new FoodItem(8, 3.0F, false).setEffect(Potion.LUCK.id, 300, 1, 1.0F).setAlwaysEdible().setItemName(names[293]).setRegisteredName(names[293]).addTooltipLines(new String[]{names[414], names[201]}));
		Item2.registry.register(2062, names[334], new Item2().setMaxStackSize(3).setItemName(names[182]).setRegisteredName(names[182]).addTooltipLines(new String[]{names[238]}));
		Item2.registry.register(2063, names[33], new MatrixFilter().setMaxStackSize(1).setCreativeTab(CreativeTabs.misc).setItemName(names[99]).setRegisteredName(names[99]).addTooltipLines(new String[]{names[531], names[132], names[166]}));
		Item2.registry.register(2071, names[415], new ItemFoodConsumable().setItemName(names[81]).setRegisteredName(names[81]));
		Item2.registry.register(2072, names[305], new SwordItem(ToolMaterial.PURE).setRegisteredName(names[628]).setItemName(names[628]).addTooltipLines(new String[]{names[648], names[196]}));
		Item2.registry.register(2073, names[295], new SkillGatedCategoryB(ToolMaterial.TOPAZE).setRegisteredName(names[583]).setItemName(names[583]).addTooltipLines(new String[]{names[25], names[125], names[429]}));
		Item2.registry.register(2077, names[567], new Item2().setItemName(names[4]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[4]));
		Item2.registry.register(2078, names[283], new Item2().setItemName(names[542]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[542]));
		Item2.registry.register(2079, names[278], new Item2().setItemName(names[57]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[57]));
		Item2.registry.register(2080, names[98], new Item2().setItemName(names[543]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[543]));
		Item2.registry.register(2081, names[613], new SpeedRegenFood(8, 3.0F, false).setAlwaysEdible().setItemName(names[597]).setCreativeTab(CreativeTabs.food).addTooltipLines(new String[]{names[648], names[620], names[60], names[67]}).setRegisteredName(names[597]));
		Item2.registry.register(2082, names[303], new DoubleBlockPlacer(ToolMaterial.PURE).setItemName(names[370]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[370]));
		Item2.registry.register(2085, names[243], new SwordItem(ToolMaterial.WOOD).setMaxDamage(2500).setMaxStackSize(1).setItemName(names[505]).setRegisteredName(names[505]).setCreativeTab(CreativeTabs.combat));
		Item2.registry.register(2090, names[650], new ConfiguredItem());
		Item2.registry.register(2091, names[448], new Item2().addTooltipLines(new String[]{names[121]}).setMaxStackSize(1).setItemName(names[264]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[264]));
		Item2.registry.register(2092, names[621], new Item2().addTooltipLines(new String[]{names[388]}).setItemName(names[598]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[598]));
		Item2.registry.register(2095, names[169], new CrossbowItem().setItemName(names[315]).setRegisteredName(names[315]));
		Item2.registry.register(2096, names[12], new Item2().setCreativeTab(CreativeTabs.materials).setItemName(names[271]).setRegisteredName(names[271]));
		Item2.registry.register(2097, names[431], new Item2().setCreativeTab(CreativeTabs.materials).setItemName(names[54]).setRegisteredName(names[54]));
		Item2.registry.register(2098, names[631], new TextureBase(25));
		Item2.registry.register(2099, names[260], new TextureBase(50));
		Item2.registry.register(2100, names[558], new TextureBase(250));
		Item2.registry.register(2101, names[536], new TextureBase(500));
		Item2.registry.register(2102, names[229], new ItemSnowball());
		Item2.registry.register(2106, names[354], new CountedItem(1));
		Item2.registry.register(2107, names[208], new CountedItem(2));
		Item2.registry.register(2108, names[230], new CountedItem(3));
		Item2.registry.register(2109, names[422], new CountedItem(4));
		Item2.registry.register(2110, names[36], new Item2().setItemName(names[84]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[84]));
		Item2.registry.register(2111, names[128], new Item2().setItemName(names[563]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[563]));
		Item2.registry.register(2120, names[287], new ItemArmor(ArmorMaterial.FANTASITE, 12, 0).setMaxDamage(55).addAllTooltipLines(ItemTooltips.getItemTooltip(ArmorMaterial.FANTASITE)).setItemName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[346]).setRegisteredName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[346]));
		Item2.registry.register(2121, names[336], new ItemArmor(ArmorMaterial.FANTASITE, 12, 1).setMaxDamage(80).addAllTooltipLines(ItemTooltips.getItemTooltip(ArmorMaterial.FANTASITE)).setItemName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[157]).setRegisteredName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[157]));
		Item2.registry.register(2122, names[326], new ItemArmor(ArmorMaterial.FANTASITE, 12, 2).setMaxDamage(75).addAllTooltipLines(ItemTooltips.getItemTooltip(ArmorMaterial.FANTASITE)).setItemName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[533]).setRegisteredName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[533]));
		Item2.registry.register(2123, names[451], new ItemArmor(ArmorMaterial.FANTASITE, 12, 3).setMaxDamage(65).addAllTooltipLines(ItemTooltips.getItemTooltip(ArmorMaterial.FANTASITE)).setItemName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[167]).setRegisteredName(ArmorMaterial.FANTASITE.toString().toLowerCase() + names[167]));
		Item2.registry.register(2124, names[79], new Item2().setMaxStackSize(1).setItemName(names[514]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[514]).addAllTooltipLines(ItemTooltips.lookupTooltip(names[514])));
		Item2.registry.register(2125, names[317], new Item2().setItemName(names[259]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[259]));
		Item2.registry.register(2126, names[438], new ItemArmor(ArmorMaterial.PEGASUS, 13, 3).setMaxDamage(55).addAllTooltipLines(ItemTooltips.lookupTooltip(names[428])).setItemName(names[428]).setRegisteredName(names[428]));
		Item2.registry.register(2127, names[110], new Item2().setItemName(names[527]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[527]));
		Item2.registry.register(2128, names[227], new Item2().setItemName(names[11]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[11]));
		Item2.registry.register(2129, names[367], new Item2().setItemName(names[239]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[239]));
		Item2.registry.register(2130, names[337], new Item2().setMaxDamage(20000).setCreativeTab(CreativeTabs.materials).setItemName(names[459]).setRegisteredName(names[459]).addAllTooltipLines(ItemTooltips.lookupTooltip(names[459])));
		Item2.registry.register(2131, names[521], new Item2().setItemName(names[267]).setCreativeTab(CreativeTabs.materials).setRegisteredName(names[267]));
		
		// blocks that get no item of their own in the loop below
		final HashSet cachedBlocks = Sets.newHashSet(new Block[] { Blocks.air, Blocks.brewingStand, Blocks.bed, Blocks.netherWart, Blocks.cauldron, Blocks.flowerPot, Blocks.wheat, Blocks.reeds, Blocks.cake, Blocks.skull, Blocks.pistonHead, Blocks.pistonExtension, Blocks.litRedstoneOre, Blocks.poweredRepeater, Blocks.pumpkinStem, Blocks.standingSign, Blocks.poweredComparator, Blocks.tripwire, Blocks.litRedstoneLamp, Blocks.melonStem, Blocks.unlitRedstoneTorch, Blocks.unpoweredComparator, Blocks.redstoneWire, Blocks.wallSign, Blocks.unpoweredRepeater, Blocks.ironDoor, Blocks.woodenDoor });
		if (lookup == null)
		{
			Entity.setCounter(Entity.getCounter() + 1);
		}
		for (final Object key : Block.blockRegistry.keySet())
		{
			final String variant = (String) key;
			Item2 item2 = null;
			final Block block = (Block) Block.blockRegistry.getByName(variant);
			if (block == Blocks.wool)
			{
				item2 = new ItemColoredBlock(Blocks.wool).setItemName(names[447]);
			}
			if (block == Blocks.stainedHardenedClay)
			{
				item2 = new ItemColoredBlock(Blocks.stainedHardenedClay).setItemName(names[68]);
			}
			if (block == Blocks.stainedGlass)
			{
				item2 = new ItemColoredBlock(Blocks.stainedGlass).setItemName(names[387]);
			}
			if (block == Blocks.stainedGlassPane)
			{
				item2 = new ItemColoredBlock(Blocks.stainedGlassPane).setItemName(names[40]);
			}
			if (block == Blocks.carpet)
			{
				item2 = new ItemColoredBlock(Blocks.carpet).setItemName(names[454]);
			}
			if (block == Blocks.dirt)
			{
				item2 = new ArrayNamedItem(Blocks.dirt, Blocks.dirt, DoorBlock.TEXTURE_NAMES).setItemName(names[378]);
			}
			if (block == Blocks.sand)
			{
				item2 = new ArrayNamedItem(Blocks.sand, Blocks.sand, SandBlock.VARIANT_NAMES).setItemName(names[412]);
			}
			if (block == Blocks.log)
			{
				item2 = new ArrayNamedItem(Blocks.log, Blocks.log, MultiVariantBlock.iconNames).setItemName(names[622]);
			}
			if (block == Blocks.log2)
			{
				item2 = new ArrayNamedItem(Blocks.log2, Blocks.log2, OakLeavesBlock.variantNames).setItemName(names[281]);
			}
			if (block == Blocks.planks)
			{
				item2 = new ArrayNamedItem(Blocks.planks, Blocks.planks, PairedVariantBlock.variantNames).setItemName(names[504]);
			}
			if (block == Blocks.monsterEgg)
			{
				item2 = new ArrayNamedItem(Blocks.monsterEgg, Blocks.monsterEgg, SixSidedIconBlock.iconNames).setItemName(names[92]);
			}
			if (block == Blocks.stoneBrick)
			{
				item2 = new ArrayNamedItem(Blocks.stoneBrick, Blocks.stoneBrick, LogVariantBlock.variantNames).setItemName(names[129]);
			}
			if (block == Blocks.sandstone)
			{
				item2 = new ArrayNamedItem(Blocks.sandstone, Blocks.sandstone, VariantBlock.variantNames).setItemName(names[48]);
			}
			if (block == Blocks.quartzBlock)
			{
				item2 = new ArrayNamedItem(Blocks.quartzBlock, Blocks.quartzBlock, SidedIconBlock.iconNames).setItemName(names[446]);
			}
			if (block == Blocks.pillarBlock)
			{
				item2 = new ArrayNamedItem(Blocks.pillarBlock, Blocks.pillarBlock, AxisBlock.SIDE_NAMES).setItemName(names[218]);
			}
			if (block == Blocks.stoneSlab)
			{
				item2 = new ItemDoorLike(Blocks.stoneSlab, Blocks.stoneSlab, Blocks.doubleStoneSlab, false).setItemName(names[46]);
			}
			if (block == Blocks.doubleStoneSlab)
			{
				item2 = new ItemDoorLike(Blocks.doubleStoneSlab, Blocks.stoneSlab, Blocks.doubleStoneSlab, true).setItemName(names[199]);
			}
			if (block == Blocks.woodenSlab)
			{
				item2 = new ItemDoorLike(Blocks.woodenSlab, Blocks.woodenSlab, Blocks.doubleWoodenSlab, false).setItemName(names[131]);
			}
			if (block == Blocks.doubleWoodenSlab)
			{
				item2 = new ItemDoorLike(Blocks.doubleWoodenSlab, Blocks.woodenSlab, Blocks.doubleWoodenSlab, true).setItemName(names[398]);
			}
			if (block == Blocks.sapling)
			{
				item2 = new ArrayNamedItem(Blocks.sapling, Blocks.sapling, SaplingBlock.TEXTURE_NAMES).setItemName(names[342]);
			}
			if (block == Blocks.sapling2)
			{
				item2 = new ArrayNamedItem(Blocks.sapling2, Blocks.sapling2, BlockSapling.VARIANT_NAMES).setItemName(names[82]);
			}
			if (block == Blocks.leaves)
			{
				item2 = new ItemColoredBlock2(Blocks.leaves).setItemName(names[568]);
			}
			if (block == Blocks.leaves2)
			{
				item2 = new ItemColoredBlock2(Blocks.leaves2).setItemName(names[596]);
			}
			if (block == Blocks.leaves3)
			{
				item2 = new ItemColoredBlock2(Blocks.leaves3).setItemName(names[493]);
			}
			if (block == Blocks.vine)
			{
				item2 = new MultiTextureItem(Blocks.vine, false);
			}
			if (block == Blocks.tallGrass)
			{
				item2 = new MultiTextureItem(Blocks.tallGrass, true).setVariantNames(new String[] { names[254], names[38], names[228] });
			}
			if (block == Blocks.yellowFlower)
			{
				item2 = new ArrayNamedItem(Blocks.yellowFlower, Blocks.yellowFlower, SlotGroup.primaryKeys).setItemName(names[206]);
			}
			if (block == Blocks.redFlower)
			{
				item2 = new ArrayNamedItem(Blocks.redFlower, Blocks.redFlower, SlotGroup.secondaryKeys).setItemName(names[265]);
			}
			if (block == Blocks.snowLayer)
			{
				item2 = new LayeredBlockItem(Blocks.snowLayer, Blocks.snowLayer);
			}
			if (block == Blocks.waterlily)
			{
				item2 = new BlockPlaceItem(Blocks.waterlily);
			}
			if (block == Blocks.piston)
			{
				item2 = new PlaceableBlockItem(Blocks.piston);
			}
			if (block == Blocks.stickyPiston)
			{
				item2 = new PlaceableBlockItem(Blocks.stickyPiston);
			}
			if (block == Blocks.cobblestoneWall)
			{
				item2 = new ArrayNamedItem(Blocks.cobblestoneWall, Blocks.cobblestoneWall, BlockStairs.extraStrings).setItemName(names[633]);
			}
			if (block == Blocks.anvil)
			{
				item2 = new ItemColoredBlock(Blocks.anvil).setItemName(names[590]);
			}
			if (block == Blocks.doublePlant)
			{
				item2 = new ToolVariantItem(Blocks.doublePlant, Blocks.doublePlant, BlockRepeater.sideSuffixes).setItemName(names[356]);
			}
			if (lookup != null && cachedBlocks.contains(block))
			{
				continue;
			}
			if (block == Blocks.annotatedBlock)
			{
				item2 = new BlockItem(block).addTooltipLines(new String[] { names[349], names[532] });
			}
			if (block == Blocks.annotatedBlock2)
			{
				item2 = new BlockItem(block).addTooltipLines(new String[] { names[70], names[188], names[552] });
			}
			if (item2 == null || lookup == null)
			{
				item2 = new BlockItem(block);
			}
			Item2.registry.register(Block.getIdFromBlock(block), variant, item2);
		}
	}
	
	public static void registerGemItems(final ArmorMaterial gemType, final int id, final int index)
	{
		final List tooltipLines = ItemTooltips.getItemTooltip(gemType);
		final String[] names = Item2.strings;
		Item2.registry.register(id, gemType.toString().toLowerCase() + names[273], new ItemArmor(gemType, index, 0).addAllTooltipLines(tooltipLines).setItemName(gemType.toString().toLowerCase() + names[346]).setRegisteredName(gemType.toString().toLowerCase() + names[346]));
		Item2.registry.register(id + 1, gemType.toString().toLowerCase() + names[565], new ItemArmor(gemType, index, 1).addAllTooltipLines(tooltipLines).setItemName(gemType.toString().toLowerCase() + names[157]).setRegisteredName(gemType.toString().toLowerCase() + names[157]));
		Item2.registry.register(id + 2, gemType.toString().toLowerCase() + names[577], new ItemArmor(gemType, index, 2).addAllTooltipLines(tooltipLines).setItemName(gemType.toString().toLowerCase() + names[533]).setRegisteredName(gemType.toString().toLowerCase() + names[533]));
		Item2.registry.register(id + 3, gemType.toString().toLowerCase() + names[63], new ItemArmor(gemType, index, 3).addAllTooltipLines(tooltipLines).setItemName(gemType.toString().toLowerCase() + names[167]).setRegisteredName(gemType.toString().toLowerCase() + names[167]));
	}
	
	public static void registerMaterialItems(final ToolMaterial toolMaterial, final int id)
	{
		final List tooltipLines = ItemTooltips.getEntityTooltip(toolMaterial);
		ItemStack.getLookupStrings();
		final String[] names = Item2.strings;
		Item2.registry.register(id, toolMaterial.toString().toLowerCase() + names[421], new SwordItem(toolMaterial).addAllTooltipLines(tooltipLines).setItemName(toolMaterial.toString().toLowerCase() + names[556]).setRegisteredName(toolMaterial.toString().toLowerCase() + names[556]));
		Item2.registry.register(id + 1, toolMaterial.toString().toLowerCase() + names[584], new SkillGatedCategoryA(toolMaterial).addAllTooltipLines(tooltipLines).setItemName(toolMaterial.toString().toLowerCase() + names[615]).setRegisteredName(toolMaterial.toString().toLowerCase() + names[615]));
		Item2.registry.register(id + 2, toolMaterial.toString().toLowerCase() + names[452], new SkillGatedCategoryC(toolMaterial).addAllTooltipLines(tooltipLines).setItemName(toolMaterial.toString().toLowerCase() + names[158]).setRegisteredName(toolMaterial.toString().toLowerCase() + names[158]));
		Item2.registry.register(id + 3, toolMaterial.toString().toLowerCase() + names[457], new ShovelItem(toolMaterial).addAllTooltipLines(tooltipLines).setItemName(toolMaterial.toString().toLowerCase() + names[632]).setRegisteredName(toolMaterial.toString().toLowerCase() + names[632]));
		Item2.registry.register(id + 4, toolMaterial.toString().toLowerCase() + names[658], new BlockConvertItem(toolMaterial).addAllTooltipLines(tooltipLines).setItemName(toolMaterial.toString().toLowerCase() + names[155]).setRegisteredName(toolMaterial.toString().toLowerCase() + names[155]));
		if (Entity.getCounter() == 0)
		{
			ItemStack.setLookupStrings(new String[5]);
		}
	}
	
	/**
	 * Sets the maximum stacksize for the current item.
	 */
	public Item2 setMaxStackSize(final int maxStackSize)
	{
		this.maxStackSize = maxStackSize;
		return this;
	}
	
	public int getRenderPasses()
	{
		return 1;
	}
	
	/**
	 * Gets an icon based on an item's damage value
	 */
	public PointAccess getIcon(final int damage)
	{
		return this.icon;
	}
	
	public Item2 addTooltipLines(final String[] lines)
	{
		ItemStack.getLookupStrings();
		for (final String line : lines)
		{
			this.tooltipLines.add(line);
		}
		return this;
	}
	
	public Item2 addAllTooltipLines(final List list)
	{
		this.tooltipLines.addAll(list);
		return this;
	}
	
	/**
	 * Returns the icon of the given stack based on its damage value
	 */
	public final PointAccess getIconFromStack(final ItemStack stack)
	{
		return this.getIcon(stack.getItemDamage());
	}
	
	public boolean onItemUse(final ItemStack stack, final AbstractPlayer player, final World2 world, final int x, final int y, final int z, final int side, final float hitX, final float hitY, final float hitZ)
	{
		return false;
	}
	
	public float getDestroySpeed(final ItemStack stack, final Block block)
	{
		return 1.0F;
	}
	
	public ItemStack onItemRightClick(final ItemStack stack, final World2 world, final AbstractPlayer player)
	{
		return stack;
	}
	
	public ItemStack onItemUseFinish(final ItemStack stack, final World2 world, final AbstractPlayer player)
	{
		return stack;
	}
	
	public int getMaxStackSize()
	{
		return this.maxStackSize;
	}
	
	public int getRenderColor(final int damage)
	{
		return 0;
	}
	
	public boolean isHidden()
	{
		return this.hidden;
	}
	
	protected Item2 setHidden(final boolean hidden)
	{
		this.hidden = hidden;
		return this;
	}
	
	public int getMaxDamage()
	{
		return this.maxDamage;
	}
	
	protected Item2 setMaxDamage(final int maxDamage)
	{
		this.maxDamage = maxDamage;
		return this;
	}
	
	public boolean isDamageable()
	{
		return this.maxDamage > 0 && !this.hidden;
	}
	
	public boolean hitEntity(final ItemStack stack, final CreatureEntity target, final CreatureEntity attacker)
	{
		return false;
	}
	
	public boolean onBlockDestroyed(final ItemStack stack, final World2 world, final Block block, final int x, final int y, final int z, final CreatureEntity entity)
	{
		return false;
	}
	
	public boolean canHarvestBlock(final Block block)
	{
		return false;
	}
	
	public boolean itemInteractionForEntity(final ItemStack stack, final AbstractPlayer player, final CreatureEntity target)
	{
		return false;
	}
	
	public Item2 setHandheld()
	{
		this.handheld = true;
		return this;
	}
	
	public boolean isHandheld()
	{
		return this.handheld;
	}
	
	/**
	 * Whether a player in adventure mode may break and place blocks with this item.
	 */
	public boolean canEditBlocks()
	{
		return false;
	}
	
	public boolean hasSpecialBehavior()
	{
		return false;
	}
	
	public Item2 setItemName(final String itemName)
	{
		this.itemName = itemName;
		return this;
	}
	
	public String getLocalizedName(final ItemStack stack)
	{
		final String unlocalized = this.getStackUnlocalizedName(stack);
		return (unlocalized == null) ? "" : Localizer.translate(unlocalized);
	}
	
	public String getFullUnlocalizedName()
	{
		return Item2.strings[500] + this.itemName;
	}
	
	public String getStackUnlocalizedName(final ItemStack stack)
	{
		return Item2.strings[588] + this.itemName;
	}
	
	public Item2 setParent(final Item2 parent)
	{
		this.parent = parent;
		return this;
	}
	
	public boolean isEnabled(final ItemStack stack)
	{
		return true;
	}
	
	public boolean isRepairable()
	{
		return true;
	}
	
	public Item2 getParent()
	{
		return this.parent;
	}
	
	public boolean hasParent()
	{
		return this.parent != null;
	}
	
	/**
	 * Returns the colour for the specified render pass
	 */
	public int getColor(final ItemStack stack, final int pass)
	{
		return 16777215;
	}
	
	public void onUpdate(final ItemStack stack, final World2 world, final Entity entity, final int slot, final boolean selected)
	{
	}
	
	public void onCreated(final ItemStack stack, final World2 world, final AbstractPlayer player)
	{
	}
	
	public boolean hasContainerItem()
	{
		return false;
	}
	
	public EnumAction getUseAction(final ItemStack stack)
	{
		return EnumAction.none;
	}
	
	public int getMaxItemUseDuration(final ItemStack stack)
	{
		return 0;
	}
	
	public void onPlayerStoppedUsing(final ItemStack stack, final World2 world, final AbstractPlayer player, final int remainingUseTicks)
	{
	}
	
	protected Item2 setUnlocalizedName(final String unlocalizedName)
	{
		this.unlocalizedName = unlocalizedName;
		return this;
	}
	
	public String getUnlocalizedName(final ItemStack stack)
	{
		return this.unlocalizedName;
	}
	
	public boolean hasDisplayName(final ItemStack stack)
	{
		return this.getUnlocalizedName(stack) != null;
	}
	
	public void addInformation(final ItemStack stack, final AbstractPlayer player, final List list, final boolean advanced)
	{
		final String[] lookup = ItemStack.getLookupStrings();
		if (!this.tooltipLines.isEmpty())
		{
			list.add(" ");
			list.addAll(this.tooltipLines);
			list.add(" ");
		}
		if ((this instanceof ToolItem) || (this instanceof SwordItem) || (this instanceof ItemArmor) || (this instanceof CrossbowItem) || (this instanceof BowItem))
		{
			final RewardType[] rewardTypes;
			for (int length = (rewardTypes = RewardType.values()).length, index = 0; index < length; ++index)
			{
				final RewardType rewardType = rewardTypes[index];
				if ((rewardType != RewardType.HASTAG) && stack.hasTagCompound() && stack.getTagCompound().hasKey(rewardType.getTagKey()))
				{
					switch (getValueTypeOrdinals()[rewardType.getValueType().ordinal()])
					{
					case 1:
						list.add(rewardType.getLabel() + Item2.strings[220] + stack.getTagCompound().getString(rewardType.getTagKey()));
						break;
					case 2:
						list.add(rewardType.getLabel() + Item2.strings[510] + stack.getTagCompound().getInteger(rewardType.getTagKey()));
						if (lookup == null)
						{
							list.add(rewardType.getLabel() + Item2.strings[220] + stack.getTagCompound().getString(rewardType.getTagKey()));
						}
						break;
					case 3:
						list.add(rewardType.getLabel());
						if (lookup == null)
						{
							list.add(rewardType.getLabel() + Item2.strings[510] + stack.getTagCompound().getInteger(rewardType.getTagKey()));
							list.add(rewardType.getLabel() + Item2.strings[220] + stack.getTagCompound().getString(rewardType.getTagKey()));
						}
						break;
					}
				}
			}
		}
	}
	
	public String getDisplayNameTrimmed(final ItemStack stack)
	{
		return new StringBuilder().append(Localizer.translate(this.getLocalizedName(stack) + Item2.strings[21])).toString().trim();
	}
	
	public boolean isEnchanted(final ItemStack stack)
	{
		return stack.hasCanDestroy();
	}
	
	public EnumRarity getRarity(final ItemStack stack)
	{
		return stack.hasCanDestroy() ? EnumRarity.rare : EnumRarity.common;
	}
	
	/**
	 * Returns true if this item is damageable and can't stack
	 */
	public boolean isNonStackableDamageable(final ItemStack stack)
	{
		return this.getMaxStackSize() == 1 && this.isDamageable();
	}
	
	public int getItemEnchantability()
	{
		return 0;
	}
	
	/**
	 * Traces 5 blocks along the player's view direction.
	 */
	protected MovingObjectPosition rayTraceFromEntity(final World2 world, final AbstractPlayer player, final boolean useLiquids)
	{
		final float partialTicks = 1.0f;
		final float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
		final float yaw = player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks;
		final Vec3 start = Vec3.create(player.prevPosX + (player.posX - player.prevPosX) * partialTicks, player.prevPosY + (player.posY - player.prevPosY) * partialTicks + 1.62 - player.yOffset, player.prevPosZ + (player.posZ - player.prevPosZ) * partialTicks);
		final float yawCos = MathHelper2.cos(-yaw * 0.017453292f - 3.1415927f);
		final float yawSin = MathHelper2.sin(-yaw * 0.017453292f - 3.1415927f);
		final float horizontal = -MathHelper2.cos(-pitch * 0.017453292f);
		final float vertical = MathHelper2.sin(-pitch * 0.017453292f);
		final float directionX = yawSin * horizontal;
		final float directionZ = yawCos * horizontal;
		final double reach = 5.0;
		final Vec3 end = start.add(directionX * reach, vertical * reach, directionZ * reach);
		return world.rayTraceBlocks(start, end, useLiquids, !useLiquids, false);
	}
	
	public boolean isDyeable()
	{
		return false;
	}
	
	public PointAccess getIconByPass(final int damage, final int pass)
	{
		return this.getIcon(damage);
	}
	
	public void getSubItems(final Item2 item, final CreativeTabs tab, final List list)
	{
		list.add(new ItemStack(item, 1, 0));
	}
	
	public CreativeTabs getCreativeTab()
	{
		return this.creativeTab;
	}
	
	public Item2 setCreativeTab(final CreativeTabs creativeTab)
	{
		this.creativeTab = creativeTab;
		return this;
	}
	
	public boolean isDisplayable()
	{
		return true;
	}
	
	public boolean areItemsEqual(final ItemStack stackA, final ItemStack stackB)
	{
		return false;
	}
	
	public void registerIcons(final IIconRegister iconRegister)
	{
		this.icon = iconRegister.registerIcon(this.getRegisteredName());
	}
	
	public Multimap getAttributeModifiers()
	{
		return HashMultimap.create();
	}
	
	protected Item2 setRegisteredName(final String registeredName)
	{
		this.registeredName = registeredName;
		return this;
	}
	
	public String getRegisteredName()
	{
		return (this.registeredName == null) ? (Item2.strings[44] + Item2.registry.getId(this) + "" + this.itemName) : this.registeredName;
	}
	
	static int[] getValueTypeOrdinals()
	{
		try
		{
			final int[] cached = Item2.valueTypeOrdinals;
			if (cached != null)
			{
				return cached;
			}
		}
		catch (NoSuchFieldError ex)
		{
			throw passThrough(ex);
		}
		final int[] ordinals = new int[ValueType.values().length];
		try
		{
			ordinals[ValueType.Boolean.ordinal()] = 3;
		}
		catch (NoSuchFieldError ex) {}
		try
		{
			ordinals[ValueType.Int.ordinal()] = 2;
		}
		catch (NoSuchFieldError ex2) {}
		try
		{
			ordinals[ValueType.String.ordinal()] = 1;
		}
		catch (NoSuchFieldError ex3) {}
		Item2.valueTypeOrdinals = ordinals;
		return ordinals;
	}
	
	private static volatile int[] valueTypeOrdinals;
	
	public static void setCreativeTabs(final Entity[] tabs)
	{
		Item2.creativeTabs = tabs;
	}
	
	private static Entity[] creativeTabs;
	
	public static Entity[] getCreativeTabsArray()
	{
		return Item2.creativeTabs;
	}
	
	private static NoSuchFieldError passThrough(final NoSuchFieldError error)
	{
		return error;
	}
	
	/**
	 * Single-character chunks get an extra mask before decoding.
	 */
	private static char[] toChunkChars(final String chunk)
	{
		final char[] chars = chunk.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x40;
		}
		return chars;
	}
	
	/**
	 * XORs every character with the key and a mask that cycles with the position.
	 */
	private static String decode(final int key, final char[] chars)
	{
		for (int index = 0; index < chars.length; ++index)
		{
			int mask;
			switch (index % 7)
			{
			case 0:
				mask = 58;
				break;
			case 1:
				mask = 1;
				break;
			case 2:
				mask = 2;
				break;
			case 3:
				mask = 48;
				break;
			case 4:
				mask = 64;
				break;
			case 5:
				mask = 116;
				break;
			default:
				mask = 64;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
		}
		return new String(chars).intern();
	}
	
	private static final String[] strings;
	
	static
	{
		final String[] decoded = new String[660];
		final Entity[] initialTabs = new Entity[5];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\r';
		int offset = -1;
		setCreativeTabs(initialTabs);
		// each chunk is prefixed by its length; two data blocks with different keys
		chunks:
		while (true)
		{
			int key = 36;
			offset++;
			String chunk = data.substring(offset, offset + chunkLength);
			int pass = -1;
			while (true)
			{
				final String value = decode(key, toChunkChars(chunk));
				switch (pass)
				{
				case 0:
					decoded[count++] = value;
					if ((offset += chunkLength) < dataLength)
					{
						chunkLength = data.charAt(offset);
						break;
					}
					strings = decoded;
					defaultKey = Item2.strings[371];
					registry = new NamespacedRegistry();
					uuid = UUID.fromString(Item2.strings[251]);
					Item2.random = new Random();
					break chunks;
				default:
					decoded[count++] = value;
					if ((offset += chunkLength) < dataLength)
					{
						chunkLength = data.charAt(offset);
						continue chunks;
					}
					data = "";
					dataLength = "".length();
					chunkLength = '\u0004';
					offset = -1;
					break;
				}
				key = 54;
				offset++;
				chunk = data.substring(offset, offset + chunkLength);
				pass = 0;
			}
		}
	}
}
