/*
 * Provides fixed integer tables as public static fields. First come int arrays whose entries are
 * large positive values, then plain int constants whose values run from 0 to 64. No method
 * computes or checks anything, so all behaviour belongs to the code that reads these fields. The
 * arrays are built once, in declaration order, when the class is initialized. The int constants
 * are compile-time constants that the Java compiler copies straight into each reading class.
 * Nothing here ties a given constant to a given array; any pairing, such as using a constant as a
 * position within an array, is made by the caller.
 */
package app.resources2;

/**
 * Final and holding only static fields, so it acts as a namespace. Since no constructor is
 * written, Java supplies a default one, but an instance would carry no state. The first read of
 * any array field triggers class initialization, which runs every array initializer below before
 * that read returns.
 */
public final class ResourceIds {
    /**
     * Values run in ascending order from a[0] = 2130903102 to a[28] = 2130903958, giving 29
     * entries; a[29] or any negative index throws ArrayIndexOutOfBoundsException. One value can
     * sit at different positions in different arrays: 2130903360 is a[12] but k[3], and it also
     * appears in T, L1, P1, v2, c4, e4 and d5. A position therefore only means something together
     * with the array it indexes.
     */
    public static final int[] a = new int[] { 2130903102, 2130903110, 2130903111, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903318, 2130903335, 2130903336, 2130903360, 2130903450, 2130903457, 2130903463, 2130903464, 2130903467, 2130903480, 2130903498, 2130903612, 2130903715, 2130903761, 2130903768, 2130903769, 2130903852, 2130903856, 2130903946, 2130903958 };
    /**
     * A one-entry array, so its only valid index is 0. The same value 16842931 also opens I1 and
     * m2, each time at index 0. Each initializer builds its own array object, so editing this
     * array does not change those.
     */
    public static final int[] b = new int[] { 16842931 };
    /**
     * Holds a single value that is also o0[0]. The two are separate arrays, so a write into one is
     * never seen through the other.
     */
    public static final int[] c = new int[] { 16843071 };
    /**
     * Has length 0. A loop over it runs no times, and d[0] throws ArrayIndexOutOfBoundsException,
     * so a reader must check the length before taking any element. Being empty, it is the one
     * array here that no write can alter.
     */
    public static final int[] d = new int[0];
    /**
     * Shares 2130903102, 2130903110, 2130903450, 2130903856 and 2130903958 with a, but also holds
     * 2130903233, which a lacks. It is therefore not a subset of a, and shared values move:
     * 2130903450 is e[3] but a[13].
     */
    public static final int[] e = new int[] { 2130903102, 2130903110, 2130903233, 2130903450, 2130903856, 2130903958 };
    public static final int[] f = new int[] { 2130903381, 2130903486 };
    /**
     * Its single small value, 16842994, comes before the large ones, as in k, V and q0, so the
     * array stays in ascending numeric order. Every value in this file is below Integer.MAX_VALUE
     * (2147483647), so ordinary signed int comparison gives this same order and nothing wraps
     * negative.
     */
    public static final int[] g = new int[] { 16842994, 2130903157, 2130903158, 2130903600, 2130903601, 2130903711, 2130903816, 2130903818 };
    /**
     * Holds exactly the same six values, in the same order, as o5 further down. They are distinct
     * objects, so h == o5 is false while java.util.Arrays.equals(h, o5) is true.
     */
    public static final int[] h = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] i = new int[] { 16842960, 16843161 };
    public static final int[] j = new int[] { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] k = new int[] { 16842964, 16843919, 16844096, 2130903360, 2130903382, 2130903590, 2130903591, 2130903846 };
    /**
     * Skips 2130903842 between t[1] = 2130903841 and t[2] = 2130903843. The entries are not one
     * contiguous run, so subtracting t[0] from a value does not give its index; a reader has to
     * search for the value instead.
     */
    public static final int[] t = new int[] { 2130903840, 2130903841, 2130903843, 2130903844 };
    public static final int[] u = new int[] { 2130903588, 2130903589 };
    public static final int[] x = new int[] { 16843033, 2130903831, 2130903944, 2130903945 };
    public static final int[] y = new int[] { 16843074, 2130903940, 2130903941, 2130903942 };
    public static final int[] z = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    /**
     * Begins with 16842804, the same first entry as z, q0, K3, x7 and C7. Index 0 of each of these
     * arrays holds an equal value, while their later entries diverge.
     */
    public static final int[] A = new int[] { 16842804, 2130903096, 2130903097, 2130903098, 2130903099, 2130903100, 2130903344, 2130903345, 2130903346, 2130903347, 2130903349, 2130903350, 2130903351, 2130903352, 2130903406, 2130903428, 2130903437, 2130903520, 2130903593, 2130903896, 2130903924 };
    /**
     * At 127 entries this is one of the longest tables, running from B[0] = 16842839 to B[126] =
     * 2130904019. The large entries come in consecutive runs broken by gaps; for example,
     * 2130903052 is followed by 2130903054. A new value must be placed by numeric order to keep
     * the sequence ascending, which any use of java.util.Arrays.binarySearch on it would depend
     * on.
     */
    public static final int[] B = new int[] { 16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903076, 2130903077, 2130903078, 2130903079, 2130903080, 2130903095, 2130903133, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903160, 2130903161, 2130903188, 2130903197, 2130903241, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903254, 2130903255, 2130903262, 2130903288, 2130903332, 2130903333, 2130903334, 2130903337, 2130903339, 2130903354, 2130903355, 2130903357, 2130903358, 2130903359, 2130903463, 2130903478, 2130903596, 2130903597, 2130903598, 2130903599, 2130903602, 2130903603, 2130903604, 2130903605, 2130903606, 2130903607, 2130903608, 2130903609, 2130903610, 2130903739, 2130903740, 2130903741, 2130903760, 2130903762, 2130903773, 2130903775, 2130903776, 2130903777, 2130903794, 2130903795, 2130903796, 2130903797, 2130903828, 2130903829, 2130903863, 2130903907, 2130903909, 2130903910, 2130903911, 2130903913, 2130903914, 2130903915, 2130903916, 2130903919, 2130903920, 2130903960, 2130903961, 2130903963, 2130903964, 2130904001, 2130904010, 2130904011, 2130904012, 2130904013, 2130904014, 2130904015, 2130904016, 2130904017, 2130904018, 2130904019 };
    public static final int[] C = new int[] { 2130903103, 2130903114, 2130903116, 2130903465, 2130903653, 2130903721, 2130904000 };
    public static final int[] K = new int[] { 16843065, 2130903455, 2130903481, 2130903680, 2130903809, 2130903811, 2130903971, 2130903974, 2130903976 };
    public static final int[] T = new int[] { 2130903112, 2130903360, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398, 2130903458, 2130903732, 2130903734, 2130903735 };
    public static final int[] U = new int[] { 2130903493 };
    public static final int[] V = new int[] { 16843039, 16843840, 2130903112, 2130903123, 2130903124, 2130903125, 2130903126, 2130903127, 2130903129, 2130903130, 2130903131, 2130903445, 2130903732, 2130903734, 2130903735, 2130903738, 2130903800, 2130903803 };
    public static final int[] n0 = new int[] { 2130903081 };
    /**
     * The tail 2130903279, 2130903280, 2130903282, 2130903283, 2130903285 leaves out 2130903281
     * and 2130903284, and a5 includes both. The two arrays therefore differ in length and in the
     * positions of the values they share.
     */
    public static final int[] o0 = new int[] { 16843071, 16843072, 2130903175, 2130903176, 2130903177, 2130903181, 2130903182, 2130903185, 2130903279, 2130903280, 2130903282, 2130903283, 2130903285 };
    /**
     * Its seven smaller values take indices 0 to 6, so q0[7] = 2130903191 is the first large one.
     * Adding one more small value would shift every large value up by one index.
     */
    public static final int[] q0 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903191, 2130903192, 2130903195, 2130903196, 2130903198, 2130903199, 2130903200, 2130903202, 2130903203, 2130903204, 2130903205, 2130903206, 2130903207, 2130903208, 2130903213, 2130903214, 2130903215, 2130903217, 2130903226, 2130903227, 2130903228, 2130903229, 2130903230, 2130903231, 2130903232, 2130903372, 2130903456, 2130903468, 2130903472, 2130903784, 2130903800, 2130903803, 2130903813, 2130903921, 2130903925 };
    public static final int[] g1 = new int[] { 2130903190, 2130903209, 2130903210, 2130903211, 2130903798, 2130903819, 2130903820 };
    public static final int[] o1 = new int[] { 2130903482, 2130903484, 2130903485 };
    public static final int[] s1 = new int[] { 2130903222, 2130903225 };
    public static final int[] v1 = new int[] { 2130903223, 2130903645, 2130903799 };
    public static final int[] z1 = new int[] { 2130903237, 2130903238, 2130903286, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130903393, 2130903439, 2130903656, 2130903789, 2130903791, 2130903847, 2130903946, 2130903948, 2130903949, 2130903959 };
    public static final int[] A1 = new int[] { 2130903532, 2130903533 };
    public static final int[] B1 = new int[] { 16843173, 16843551, 2130903082 };
    public static final int[] C1 = new int[] { 16843015, 2130903155, 2130903162, 2130903163 };
    /**
     * Holds 110 entries, ending at D1[109] = 2130904002. It contains the 42 consecutive values
     * 2130903534 to 2130903575, then jumps to 2130903577. The skipped 2130903576 is found in I1
     * instead.
     */
    public static final int[] D1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903086, 2130903118, 2130903119, 2130903120, 2130903187, 2130903268, 2130903269, 2130903343, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903705, 2130903706, 2130903747, 2130903754, 2130903980, 2130903982, 2130904002 };
    /**
     * Keeps most of D1's large values but drops several smaller ones, including the run 16843551
     * to 16843560. It adds others, such as 16842965 to 16842969, 16843699, 2130903265, 2130903526
     * and 2130903587. Equal values thus sit at different indices: 16842972 is D1[2] but E1[6].
     */
    public static final int[] E1 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130903118, 2130903119, 2130903120, 2130903187, 2130903265, 2130903268, 2130903269, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903526, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903587 };
    public static final int[] F1 = new int[] { 2130903271, 2130903758 };
    /**
     * Equals D1 with 16843189, 16843190 and 2130903331 inserted and 2130904002 removed, giving 112
     * entries. The two arrays agree up to index 12 and differ from index 13 on, since D1[13] =
     * 16843551 while G1[13] = 16843189. An index valid for one cannot be reused for the other.
     */
    public static final int[] G1 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903086, 2130903118, 2130903119, 2130903120, 2130903187, 2130903268, 2130903269, 2130903331, 2130903343, 2130903408, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418, 2130903419, 2130903420, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903705, 2130903706, 2130903747, 2130903754, 2130903980, 2130903982 };
    public static final int[] H1 = new int[] { 2130903516, 2130903845 };
    /**
     * Holds 2130903576, the value absent from the 2130903534 to 2130903584 range in D1, E1 and G1.
     * Next to it are 2130903585 and 2130903586, just past the top of that range.
     */
    public static final int[] I1 = new int[] { 16842931, 2130903529, 2130903530, 2130903531, 2130903576, 2130903585, 2130903586 };
    public static final int[] J1 = new int[] { 2130903094, 2130903312, 2130903313, 2130903314, 2130903315, 2130903316, 2130903317, 2130903319, 2130903320 };
    public static final int[] K1 = new int[] { 2130903092, 2130903093, 2130903117, 2130903240, 2130903348, 2130903444, 2130903827, 2130903928 };
    public static final int[] L1 = new int[] { 2130903236, 2130903360, 2130903391, 2130903456, 2130903813, 2130903817 };
    public static final int[] M1 = new int[] { 2130903121, 2130903122 };
    public static final int[] P1 = new int[] { 16842766, 2130903112, 2130903113, 2130903132, 2130903360, 2130903372, 2130903399, 2130903400, 2130903456, 2130903466, 2130903655, 2130903767, 2130903784, 2130903800, 2130903803, 2130903813, 2130903996 };
    /**
     * A one-entry array equal to M1[0] = 2130903121. It is its own object, so Q1[0] and M1[0] can
     * be changed independently of each other.
     */
    public static final int[] Q1 = new int[] { 2130903121 };
    public static final int[] S1 = new int[] { 2130903507, 2130903594 };
    /**
     * Seven consecutive values with no gap. Here V1[i] equals 2130903429 + i for i from 0 to 6;
     * for example, V1[6] = 2130903435.
     */
    public static final int[] V1 = new int[] { 2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434, 2130903435 };
    public static final int[] W1 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130903427, 2130903436, 2130903437, 2130903438, 2130903987 };
    public static final int[] X1 = new int[] { 16843017, 16843264, 2130903440 };
    public static final int[] b2 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] c2 = new int[] { 16843173, 16844052 };
    public static final int[] d2 = new int[] { 2130903084, 2130903149, 2130903287, 2130903309, 2130903730, 2130903785, 2130903786, 2130903787, 2130904004 };
    public static final int[] e2 = new int[] { 2130903732, 2130903734, 2130903735, 2130903738 };
    /**
     * Holds the full run 16843551 to 16843560 at indices 0 to 9, whereas g2 and i2 below leave out
     * 16843552 and 16843553. From index 1 on, the three arrays place shared values differently:
     * 16843554 is f2[3] but g2[1].
     */
    public static final int[] f2 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903311, 2130903443, 2130903705, 2130903707, 2130903980, 2130903982 };
    /**
     * g2 and i2 share their first 16 entries and differ only in the last four. g2 ends with
     * 2130904006 to 2130904009, and i2 ends with 2130904005 to 2130904008. Both have 20 entries,
     * yet 2130904006 is g2[16] but i2[17].
     */
    public static final int[] g2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903311, 2130903443, 2130903705, 2130903707, 2130903980, 2130903982, 2130904006, 2130904007, 2130904008, 2130904009 };
    public static final int[] h2 = new int[] { 2130903311, 2130903343, 2130903443, 2130903514, 2130903707, 2130903747, 2130903749, 2130903750, 2130903751, 2130903752, 2130903821, 2130903980 };
    public static final int[] i2 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903311, 2130903443, 2130903705, 2130903707, 2130903980, 2130903982, 2130904005, 2130904006, 2130904007, 2130904008 };
    public static final int[] j2 = new int[] { 2130903443, 2130903707, 2130903708, 2130903709, 2130903723, 2130903725, 2130903726, 2130903984, 2130903985, 2130903986 };
    /**
     * Its run from 2130903534 to 2130903584 leaves out 2130903565 as well as 2130903576, unlike
     * D1, which keeps 2130903565. Values after 2130903564 therefore sit one index lower here than
     * a count in D1's run would give.
     */
    public static final int[] k2 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903118, 2130903119, 2130903120, 2130903187, 2130903268, 2130903269, 2130903534, 2130903535, 2130903536, 2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903546, 2130903547, 2130903548, 2130903549, 2130903550, 2130903551, 2130903552, 2130903553, 2130903554, 2130903555, 2130903556, 2130903557, 2130903558, 2130903559, 2130903560, 2130903561, 2130903562, 2130903563, 2130903564, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903577, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903583, 2130903584, 2130903654, 2130903658, 2130903679, 2130903683 };
    public static final int[] l2 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130903336, 2130903338, 2130903676, 2130903812 };
    public static final int[] m2 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] n2 = new int[] { 2130903479, 2130903483 };
    public static final int[] q2 = new int[] { 16843436, 16843437 };
    public static final int[] r2 = new int[] { 2130903105, 2130903106, 2130903107, 2130903108 };
    public static final int[] s2 = new int[] { 2130903622, 2130903623, 2130903624, 2130903625, 2130903626 };
    public static final int[] t2 = new int[] { 16843296 };
    public static final int[] v2 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903112, 2130903113, 2130903295, 2130903360, 2130903467, 2130903469, 2130903470, 2130903471, 2130903473, 2130903474, 2130903784, 2130903800, 2130903803, 2130903848, 2130903849 };
    public static final int[] P2 = new int[] { 2130903189, 2130903798, 2130903820 };
    public static final int[] T2 = new int[] { 16843277, 2130903322, 2130903323, 2130903324, 2130903325, 2130903720, 2130903774, 2130904021, 2130904022, 2130904023 };
    public static final int[] c3 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903491, 2130903500, 2130903501, 2130903508, 2130903509, 2130903513 };
    public static final int[] n3 = new int[] { 16843237, 2130903178, 2130903191, 2130903193, 2130903194, 2130903195, 2130903784, 2130903800, 2130903803, 2130903842, 2130903848, 2130903849 };
    /**
     * x3 and A3 on the next line hold the same two values in the same order, and s5 holds only the
     * second of them. Each is its own array, so java.util.Arrays.equals(x3, A3) is true while x3
     * == A3 is false.
     */
    public static final int[] x3 = new int[] { 2130903162, 2130903997 };
    public static final int[] A3 = new int[] { 2130903162, 2130903997 };
    /**
     * The pair 2130903800, 2130903803 also appears back to back inside V, q0, P1, v2, n3, e4, a5
     * and l6, at a different index in each. In V, for instance, it sits at indices 16 and 17.
     */
    public static final int[] D3 = new int[] { 2130903800, 2130903803 };
    public static final int[] G3 = new int[] { 16843958, 16844159, 2130903593 };
    public static final int[] K3 = new int[] { 16842804, 16844159, 2130903593 };
    public static final int[] O3 = new int[] { 2130903224, 2130903515 };
    public static final int[] P3 = new int[] { 2130903714, 2130903853, 2130903947 };
    public static final int[] T3 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] U3 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903053, 2130903073, 2130903075, 2130903083, 2130903272, 2130903473, 2130903474, 2130903722, 2130903810, 2130903966 };
    public static final int[] V3 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903766, 2130903850 };
    public static final int[] W3 = new int[] { 2130903684, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689 };
    public static final int[] X3 = new int[] { 2130903086, 2130903343, 2130903704, 2130903706, 2130903747, 2130903980 };
    public static final int[] Y3 = new int[] { 2130903724, 2130903727 };
    public static final int[] Z3 = new int[] { 2130903090, 2130903310, 2130903526, 2130903690, 2130903705, 2130903814 };
    public static final int[] a4 = new int[] { 2130903326, 2130903527 };
    public static final int[] b4 = new int[] { 2130903893, 2130903894, 2130903895 };
    public static final int[] c4 = new int[] { 2130903112, 2130903360, 2130903490, 2130903495, 2130903496, 2130903499, 2130903511, 2130903512, 2130903513, 2130903519, 2130903677 };
    public static final int[] d4 = new int[] { 2130903449, 2130903678 };
    public static final int[] e4 = new int[] { 16842964, 16842973, 16843039, 2130903360, 2130903449, 2130903490, 2130903492, 2130903494, 2130903495, 2130903496, 2130903497, 2130903500, 2130903501, 2130903502, 2130903503, 2130903504, 2130903505, 2130903506, 2130903510, 2130903513, 2130903677, 2130903800, 2130903803 };
    public static final int[] A4 = new int[] { 2130903221, 2130903892 };
    public static final int[] B4 = new int[] { 2130903340, 2130903341, 2130903342, 2130903592, 2130903650, 2130903657, 2130903710, 2130903718, 2130903728, 2130903967, 2130903968, 2130903969 };
    public static final int[] C4 = new int[] { 16843126, 16843465, 2130903729 };
    public static final int[] D4 = new int[] { 2130903839 };
    public static final int[] E4 = new int[] { 16842972, 16843551, 2130903565, 2130903705, 2130904002 };
    public static final int[] F4 = new int[] { 2130903645 };
    public static final int[] H4 = new int[] { 2130903681, 2130903999 };
    public static final int[] I4 = new int[] { 2130903731, 2130903737 };
    public static final int[] J4 = new int[] { 16842948, 16842987, 16842993, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903528, 2130903783, 2130903826, 2130903832 };
    public static final int[] K4 = new int[] { 2130903487 };
    public static final int[] M4 = new int[] { 2130903128 };
    public static final int[] O4 = new int[] { 16842970, 16843039, 16843296, 16843364, 2130903226, 2130903263, 2130903327, 2130903446, 2130903475, 2130903525, 2130903770, 2130903771, 2130903792, 2130903793, 2130903851, 2130903860, 2130904003 };
    /**
     * P4[i] equals 2130903290 + i only up to i = 4. 2130903295 is absent here (it appears in v2),
     * so from P4[5] = 2130903296 on, that formula is off by one.
     */
    public static final int[] P4 = new int[] { 2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903296, 2130903297, 2130903298, 2130903299, 2130903300 };
    public static final int[] a5 = new int[] { 2130903279, 2130903280, 2130903281, 2130903282, 2130903283, 2130903284, 2130903285, 2130903800, 2130903803, 2130903848, 2130903849 };
    public static final int[] b5 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130903447, 2130903448, 2130903517, 2130903518, 2130903929, 2130903930, 2130903931, 2130903932, 2130903933, 2130903937, 2130903938, 2130903939, 2130903943, 2130903971, 2130903972, 2130903973, 2130903975 };
    public static final int[] c5 = new int[] { 2130903823, 2130903824, 2130903825 };
    public static final int[] d5 = new int[] { 16843039, 2130903074, 2130903087, 2130903109, 2130903112, 2130903113, 2130903360, 2130903651 };
    public static final int[] m5 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130903761 };
    public static final int[] n5 = new int[] { 16842960, 2130903270 };
    /**
     * Same content as h. Editing one leaves the other unchanged, so a change meant for both must
     * be made in both places.
     */
    public static final int[] o5 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] p5 = new int[] { 16843161 };
    public static final int[] q5 = new int[] { 2130903328 };
    public static final int[] r5 = new int[] { 16843044, 16843045, 16843074, 2130903815, 2130903830, 2130903861, 2130903862, 2130903864, 2130903934, 2130903935, 2130903936, 2130903970, 2130903977, 2130903978 };
    /**
     * Holds the value found at x3[1] and A3[1], as a separate one-entry array whose only valid
     * index is 0.
     */
    public static final int[] s5 = new int[] { 2130903997 };
    public static final int[] t5 = new int[] { 16842754, 16842994, 16843087 };
    /**
     * Holds the 23 values 2130903865 to 2130903887, then continues at 2130903889, skipping
     * 2130903888, for 26 entries in all. So u5[22] = 2130903887 but u5[23] = 2130903889.
     */
    public static final int[] u5 = new int[] { 2130903865, 2130903866, 2130903867, 2130903868, 2130903869, 2130903870, 2130903871, 2130903872, 2130903873, 2130903874, 2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903881, 2130903882, 2130903883, 2130903884, 2130903885, 2130903886, 2130903887, 2130903889, 2130903890, 2130903891 };
    public static final int[] V5 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903428, 2130903437, 2130903896, 2130903924 };
    public static final int[] j6 = new int[] { 2130903922 };
    /**
     * Holds 65 entries, so its valid indices are 0 to 64. The largest int constant below, w7 = 64,
     * equals this array's last index, and any index of 65 or more would throw.
     */
    public static final int[] l6 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305, 2130903306, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903374, 2130903375, 2130903376, 2130903377, 2130903378, 2130903379, 2130903380, 2130903383, 2130903451, 2130903452, 2130903453, 2130903454, 2130903459, 2130903460, 2130903461, 2130903462, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903755, 2130903756, 2130903757, 2130903763, 2130903764, 2130903765, 2130903800, 2130903803, 2130903834, 2130903835, 2130903836, 2130903837, 2130903838, 2130903857, 2130903858, 2130903859 };
    public static final int[] x7 = new int[] { 16842804, 2130903370, 2130903371 };
    public static final int[] B7 = new int[] { 16842927, 16843072, 2130903156, 2130903234, 2130903235, 2130903273, 2130903274, 2130903275, 2130903276, 2130903277, 2130903278, 2130903612, 2130903613, 2130903652, 2130903677, 2130903712, 2130903713, 2130903761, 2130903852, 2130903854, 2130903855, 2130903946, 2130903950, 2130903951, 2130903952, 2130903953, 2130903954, 2130903955, 2130903956, 2130903957 };
    public static final int[] C7 = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903112 };
    /**
     * Its 11 entries equal f2[1] through f2[11] in order, so D7[i] == f2[i + 1] for every i from 0
     * to 10; for example, D7[0] = f2[1] = 16843552.
     */
    public static final int[] D7 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840 };
    public static final int[] E7 = new int[] { 16842960, 2130903101, 2130903266, 2130903267, 2130903356, 2130903527, 2130903702, 2130903747, 2130903833, 2130903979, 2130903981 };
    public static final int[] F7 = new int[] { 2130903270, 2130903779, 2130903780, 2130903781, 2130903782 };
    public static final int[] G7 = new int[] { 16842752, 16842970, 2130903733, 2130903736, 2130903926 };
    public static final int[] H7 = new int[] { 16842964, 2130903112, 2130903113 };
    /**
     * Its one value, 16842948, is also entry 0 of D1, E1, G1, k2 and J4, and entry 1 of l2.
     */
    public static final int[] I7 = new int[] { 16842948 };
    public static final int[] J7 = new int[] { 16842960, 16842994, 16842995 };
    /**
     * From here on every field is a compile-time constant int. The Java compiler inlines these
     * values into each class that reads them, so after a value changes here, every reading class
     * must be recompiled. Reading one also does not trigger initialization of this class or its
     * arrays. The names run in character-code order, uppercase before lowercase, so Z6 comes
     * before a0.
     */
    public static final int A0 = 9;
    public static final int A2 = 4;
    public static final int A5 = 5;
    public static final int A6 = 14;
    public static final int A7 = 2;
    public static final int B0 = 10;
    public static final int B2 = 5;
    public static final int B3 = 0;
    public static final int B5 = 6;
    public static final int B6 = 15;
    public static final int C0 = 11;
    public static final int C2 = 6;
    public static final int C3 = 1;
    public static final int C5 = 7;
    public static final int C6 = 16;
    /**
     * D is an int while d above is the empty array. Java names are case-sensitive, so the two
     * never clash; the same holds for the int C2 and the array c2.
     */
    public static final int D = 0;
    public static final int D0 = 12;
    public static final int D2 = 7;
    public static final int D5 = 8;
    public static final int D6 = 17;
    public static final int E = 1;
    public static final int E0 = 13;
    public static final int E2 = 8;
    public static final int E3 = 0;
    public static final int E5 = 9;
    public static final int E6 = 18;
    public static final int F = 2;
    public static final int F0 = 14;
    public static final int F2 = 9;
    public static final int F3 = 1;
    public static final int F5 = 10;
    public static final int F6 = 19;
    public static final int G = 3;
    public static final int G0 = 15;
    public static final int G2 = 10;
    /**
     * Many constants share the value 0, among them D, G4, L3, Q2 and W. Using two of them as case
     * labels in one switch fails to compile with a duplicate label.
     */
    public static final int G4 = 0;
    public static final int G5 = 11;
    public static final int G6 = 20;
    public static final int H = 4;
    public static final int H0 = 16;
    public static final int H2 = 11;
    public static final int H3 = 0;
    public static final int H5 = 12;
    public static final int H6 = 21;
    public static final int I = 5;
    public static final int I0 = 17;
    public static final int I2 = 12;
    public static final int I3 = 1;
    public static final int I5 = 13;
    public static final int I6 = 22;
    public static final int J = 6;
    public static final int J0 = 18;
    public static final int J2 = 13;
    public static final int J3 = 2;
    public static final int J5 = 14;
    public static final int J6 = 23;
    public static final int K0 = 19;
    public static final int K2 = 14;
    public static final int K5 = 15;
    public static final int K6 = 24;
    public static final int L = 1;
    public static final int L0 = 20;
    public static final int L2 = 15;
    public static final int L3 = 0;
    public static final int L4 = 0;
    public static final int L5 = 16;
    public static final int L6 = 25;
    public static final int M = 2;
    public static final int M0 = 21;
    public static final int M2 = 16;
    public static final int M3 = 1;
    public static final int M5 = 17;
    public static final int M6 = 26;
    public static final int N = 3;
    public static final int N0 = 22;
    public static final int N1 = 0;
    /**
     * The names ending in 2 are not contiguous in value: M2 is 16 but N2 is 19. No name ending in
     * 2 holds 17 or 18, and O2 continues at 20.
     */
    public static final int N2 = 19;
    public static final int N3 = 2;
    public static final int N4 = 0;
    public static final int N5 = 18;
    public static final int N6 = 27;
    public static final int O = 4;
    public static final int O0 = 23;
    public static final int O1 = 1;
    public static final int O2 = 20;
    public static final int O5 = 19;
    public static final int O6 = 28;
    public static final int P = 5;
    public static final int P0 = 24;
    public static final int P5 = 20;
    public static final int P6 = 29;
    public static final int Q = 6;
    public static final int Q0 = 25;
    public static final int Q2 = 0;
    public static final int Q3 = 0;
    public static final int Q4 = 0;
    public static final int Q5 = 21;
    public static final int Q6 = 30;
    public static final int R = 7;
    public static final int R0 = 26;
    public static final int R1 = 0;
    public static final int R2 = 1;
    public static final int R3 = 1;
    public static final int R4 = 1;
    public static final int R5 = 22;
    public static final int R6 = 31;
    public static final int S = 8;
    public static final int S0 = 27;
    public static final int S2 = 2;
    public static final int S3 = 2;
    public static final int S4 = 2;
    public static final int S5 = 23;
    public static final int S6 = 32;
    public static final int T0 = 28;
    public static final int T1 = 0;
    public static final int T4 = 3;
    public static final int T5 = 24;
    public static final int T6 = 33;
    public static final int U0 = 29;
    public static final int U1 = 1;
    public static final int U2 = 1;
    public static final int U4 = 4;
    public static final int U5 = 25;
    public static final int U6 = 34;
    public static final int V0 = 30;
    public static final int V2 = 2;
    public static final int V4 = 5;
    public static final int V6 = 35;
    public static final int W = 0;
    public static final int W0 = 31;
    public static final int W2 = 3;
    public static final int W4 = 6;
    public static final int W5 = 0;
    public static final int W6 = 36;
    public static final int X = 1;
    public static final int X0 = 32;
    public static final int X2 = 4;
    public static final int X4 = 7;
    public static final int X5 = 1;
    public static final int X6 = 37;
    public static final int Y = 2;
    public static final int Y0 = 33;
    public static final int Y1 = 0;
    public static final int Y2 = 6;
    public static final int Y4 = 8;
    public static final int Y5 = 2;
    public static final int Y6 = 38;
    public static final int Z = 3;
    public static final int Z0 = 34;
    public static final int Z1 = 1;
    public static final int Z2 = 7;
    public static final int Z4 = 9;
    public static final int Z5 = 3;
    public static final int Z6 = 39;
    public static final int a0 = 4;
    public static final int a1 = 35;
    public static final int a2 = 2;
    public static final int a3 = 8;
    public static final int a6 = 4;
    public static final int a7 = 40;
    public static final int b0 = 5;
    public static final int b1 = 36;
    public static final int b3 = 9;
    public static final int b6 = 5;
    public static final int b7 = 41;
    public static final int c0 = 6;
    public static final int c1 = 37;
    public static final int c6 = 6;
    public static final int c7 = 42;
    public static final int d0 = 7;
    /**
     * c1 is 37 and d1 is 39, so no name ending in 1 holds 38. Code that steps through these values
     * one by one would not meet a constant at 38.
     */
    public static final int d1 = 39;
    public static final int d3 = 0;
    public static final int d6 = 7;
    public static final int d7 = 43;
    public static final int e0 = 8;
    public static final int e1 = 40;
    public static final int e3 = 1;
    public static final int e5 = 0;
    public static final int e6 = 8;
    public static final int e7 = 44;
    public static final int f0 = 9;
    public static final int f1 = 41;
    public static final int f3 = 2;
    public static final int f4 = 0;
    public static final int f5 = 1;
    public static final int f6 = 9;
    public static final int f7 = 45;
    public static final int g0 = 10;
    public static final int g3 = 3;
    public static final int g4 = 1;
    public static final int g5 = 2;
    public static final int g6 = 10;
    public static final int g7 = 46;
    public static final int h0 = 11;
    public static final int h1 = 0;
    public static final int h3 = 4;
    public static final int h4 = 2;
    public static final int h5 = 3;
    /**
     * g6 is 10 and h6 is 12, and i6 jumps to 14. j6 already names an array above, and a class
     * cannot declare two fields with one name, so this series has no int j6.
     */
    public static final int h6 = 12;
    public static final int h7 = 47;
    public static final int i0 = 12;
    public static final int i1 = 1;
    public static final int i3 = 5;
    public static final int i4 = 3;
    public static final int i5 = 4;
    public static final int i6 = 14;
    public static final int i7 = 48;
    public static final int j0 = 13;
    public static final int j1 = 2;
    public static final int j3 = 6;
    public static final int j4 = 4;
    public static final int j5 = 5;
    public static final int j7 = 49;
    public static final int k0 = 14;
    public static final int k1 = 3;
    public static final int k3 = 7;
    public static final int k4 = 5;
    public static final int k5 = 6;
    public static final int k6 = 0;
    public static final int k7 = 50;
    public static final int l = 0;
    public static final int l0 = 15;
    public static final int l1 = 4;
    public static final int l3 = 8;
    public static final int l4 = 6;
    public static final int l5 = 7;
    public static final int l7 = 51;
    public static final int m = 1;
    public static final int m0 = 16;
    public static final int m1 = 5;
    public static final int m3 = 9;
    public static final int m4 = 7;
    public static final int m6 = 0;
    public static final int m7 = 52;
    public static final int n = 2;
    public static final int n1 = 6;
    public static final int n4 = 8;
    public static final int n6 = 1;
    public static final int n7 = 53;
    public static final int o = 3;
    public static final int o2 = 0;
    public static final int o3 = 0;
    public static final int o4 = 9;
    public static final int o6 = 2;
    public static final int o7 = 54;
    public static final int p = 4;
    public static final int p0 = 3;
    public static final int p1 = 0;
    public static final int p2 = 1;
    public static final int p3 = 1;
    public static final int p4 = 10;
    public static final int p6 = 3;
    /**
     * o7 is 54 and p7 is 57, so 55 and 56 have no constant among the names ending in 7.
     */
    public static final int p7 = 57;
    public static final int q = 5;
    public static final int q1 = 1;
    public static final int q3 = 2;
    public static final int q4 = 11;
    public static final int q6 = 4;
    public static final int q7 = 58;
    public static final int r = 6;
    public static final int r0 = 0;
    public static final int r1 = 2;
    public static final int r3 = 3;
    public static final int r4 = 12;
    public static final int r6 = 5;
    public static final int r7 = 59;
    public static final int s = 7;
    public static final int s0 = 1;
    public static final int s3 = 4;
    public static final int s4 = 13;
    public static final int s6 = 6;
    public static final int s7 = 60;
    public static final int t0 = 2;
    public static final int t1 = 0;
    public static final int t3 = 5;
    public static final int t4 = 14;
    public static final int t6 = 7;
    public static final int t7 = 61;
    public static final int u0 = 3;
    public static final int u1 = 1;
    public static final int u2 = 0;
    public static final int u3 = 6;
    public static final int u4 = 15;
    public static final int u6 = 8;
    public static final int u7 = 62;
    public static final int v = 0;
    public static final int v0 = 4;
    public static final int v3 = 10;
    public static final int v4 = 16;
    public static final int v5 = 0;
    public static final int v6 = 9;
    public static final int v7 = 63;
    public static final int w = 1;
    public static final int w0 = 5;
    public static final int w1 = 0;
    public static final int w2 = 0;
    public static final int w3 = 11;
    public static final int w4 = 17;
    public static final int w5 = 1;
    public static final int w6 = 10;
    /**
     * At 64 this is the largest constant in the class, and the last valid index of l6. Any index
     * taken from these constants fits within B, D1, E1, G1 and l6.
     */
    public static final int w7 = 64;
    public static final int x0 = 6;
    public static final int x1 = 1;
    public static final int x2 = 1;
    public static final int x4 = 18;
    public static final int x5 = 2;
    public static final int x6 = 11;
    public static final int y0 = 7;
    public static final int y1 = 2;
    public static final int y2 = 2;
    public static final int y3 = 0;
    public static final int y4 = 19;
    public static final int y5 = 3;
    public static final int y6 = 12;
    /**
     * After w7 = 64, y7 and z7 drop back to 0 and 1, so name order does not follow value order.
     * There is no int x7, because x7 names an array above.
     */
    public static final int y7 = 0;
    public static final int z0 = 8;
    public static final int z2 = 3;
    public static final int z3 = 1;
    public static final int z4 = 20;
    public static final int z5 = 4;
    public static final int z6 = 13;
    /**
     * Last constant in the block. A new one belongs at the spot its name takes in character-code
     * order, so the sorted layout is kept.
     */
    public static final int z7 = 1;
}
