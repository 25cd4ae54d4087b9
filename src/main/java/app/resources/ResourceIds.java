/*
 * Holds two kinds of fixed lookup data: int arrays whose elements are attribute identifiers, and
 * int constants that name positions inside those arrays. Nothing here computes anything. A caller
 * pairs one array with one INDEX constant and reads or matches the element at that position, so
 * each constant only has meaning against the array it was laid out for. Many constants share a
 * value (more than thirty are 0) because each one counts from the start of its own array. The
 * class is abstract and declares only static members, so callers use its fields directly.
 */
package app.resources;

/**
 * Styleable attribute arrays and the index constants used with them.
 */
public abstract class ResourceIds {

	/**
	 * Every INDEX value is a zero-based array position between 0 and 73. Because each is a static
	 * final int set to a literal, it is a compile-time constant: Java copies the number into every
	 * class that reads it. Changing a value here therefore has no effect until those callers are
	 * recompiled. Reading one of these constants also does not by itself initialize this class,
	 * whereas touching any ATTRS array does.
	 */
	public static final int INDEX_A0=6;
	public static final int INDEX_A1=27;
	/**
	 * INDEX_A2, INDEX_A5, INDEX_G, INDEX_I9 and many others are all 0. Equal values are not a
	 * conflict, because each addresses the first slot of whichever array it is paired with.
	 * Renumbering one name never moves another.
	 */
	public static final int INDEX_A2=0;
	public static final int INDEX_A4=3;
	public static final int INDEX_A5=0;
	public static final int INDEX_A6=1;
	public static final int INDEX_A7=5;
	public static final int INDEX_A8=13;
	/**
	 * The constants ending in 9 climb from INDEX_a9=39 up to INDEX_G9=73. Used as a position, 73
	 * needs an array of at least 74 elements. Paired with a shorter array such as ATTRS_a, which
	 * has 29 entries, it would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int INDEX_A9=67;
	public static final int INDEX_B0=7;
	public static final int INDEX_B1=28;
	public static final int INDEX_B2=1;
	public static final int INDEX_B5=1;
	public static final int INDEX_B6=2;
	public static final int INDEX_B7=6;
	public static final int INDEX_B8=14;
	public static final int INDEX_B9=68;
	public static final int INDEX_C0=8;
	public static final int INDEX_C1=29;
	public static final int INDEX_C4=1;
	public static final int INDEX_C6=3;
	public static final int INDEX_C7=7;
	public static final int INDEX_C8=15;
	public static final int INDEX_C9=69;
	public static final int INDEX_D0=9;
	public static final int INDEX_D1=30;
	public static final int INDEX_D4=2;
	public static final int INDEX_D5=0;
	public static final int INDEX_D6=4;
	public static final int INDEX_D7=8;
	public static final int INDEX_D8=16;
	public static final int INDEX_D9=70;
	public static final int INDEX_E0=10;
	public static final int INDEX_E1=31;
	public static final int INDEX_E4=3;
	public static final int INDEX_E5=1;
	public static final int INDEX_E6=5;
	public static final int INDEX_E7=9;
	public static final int INDEX_E8=17;
	public static final int INDEX_E9=71;
	public static final int INDEX_F0=11;
	public static final int INDEX_F1=32;
	public static final int INDEX_F4=4;
	public static final int INDEX_F6=6;
	public static final int INDEX_F7=10;
	public static final int INDEX_F8=18;
	public static final int INDEX_F9=72;
	/**
	 * INDEX_G=0 through INDEX_Z=19 step by one, and INDEX_a0=20 through INDEX_g0=26 carry the same
	 * run on to 26. Together they address 27 consecutive slots starting at 0.
	 */
	public static final int INDEX_G=0;
	public static final int INDEX_G0=12;
	public static final int INDEX_G1=33;
	public static final int INDEX_G4=5;
	public static final int INDEX_G6=7;
	public static final int INDEX_G7=11;
	public static final int INDEX_G8=19;
	public static final int INDEX_G9=73;
	public static final int INDEX_H=1;
	public static final int INDEX_H0=13;
	public static final int INDEX_H1=34;
	public static final int INDEX_H4=7;
	public static final int INDEX_H5=0;
	public static final int INDEX_H6=8;
	public static final int INDEX_H7=12;
	public static final int INDEX_H8=20;
	public static final int INDEX_I=2;
	public static final int INDEX_I0=14;
	public static final int INDEX_I1=35;
	public static final int INDEX_I4=8;
	public static final int INDEX_I5=1;
	public static final int INDEX_I6=9;
	public static final int INDEX_I7=13;
	public static final int INDEX_I8=21;
	/**
	 * INDEX_I9, INDEX_J9 and INDEX_K9 are 0, 1 and 2. They count from the start of an array rather
	 * than continuing the 39 to 73 run of the other names ending in 9.
	 */
	public static final int INDEX_I9=0;
	public static final int INDEX_J=3;
	public static final int INDEX_J0=15;
	public static final int INDEX_J1=36;
	public static final int INDEX_J4=9;
	public static final int INDEX_J5=2;
	public static final int INDEX_J7=14;
	public static final int INDEX_J8=22;
	public static final int INDEX_J9=1;
	public static final int INDEX_K=4;
	public static final int INDEX_K0=16;
	public static final int INDEX_K1=37;
	public static final int INDEX_K4=10;
	public static final int INDEX_K6=0;
	public static final int INDEX_K7=15;
	public static final int INDEX_K8=23;
	public static final int INDEX_K9=2;
	public static final int INDEX_L=5;
	public static final int INDEX_L0=17;
	public static final int INDEX_L1=39;
	public static final int INDEX_L5=0;
	public static final int INDEX_L6=1;
	public static final int INDEX_L7=16;
	public static final int INDEX_L8=24;
	public static final int INDEX_M=6;
	public static final int INDEX_M0=18;
	public static final int INDEX_M1=40;
	public static final int INDEX_M4=0;
	public static final int INDEX_M5=1;
	public static final int INDEX_M6=2;
	public static final int INDEX_M7=17;
	public static final int INDEX_M8=25;
	public static final int INDEX_N=7;
	public static final int INDEX_N0=19;
	public static final int INDEX_N1=41;
	public static final int INDEX_N3=0;
	public static final int INDEX_N4=1;
	public static final int INDEX_N5=2;
	public static final int INDEX_N6=3;
	public static final int INDEX_N7=18;
	public static final int INDEX_N8=26;
	public static final int INDEX_O=8;
	public static final int INDEX_O0=20;
	public static final int INDEX_O2=0;
	public static final int INDEX_O3=1;
	public static final int INDEX_O4=2;
	public static final int INDEX_O6=4;
	public static final int INDEX_O7=19;
	public static final int INDEX_O8=27;
	public static final int INDEX_P=9;
	public static final int INDEX_P0=21;
	public static final int INDEX_P2=2;
	/**
	 * INDEX_P2 and INDEX_P3 hold the same value, 2, under different names. Editing one leaves the
	 * other, and every caller compiled against it, unchanged.
	 */
	public static final int INDEX_P3=2;
	public static final int INDEX_P4=3;
	public static final int INDEX_P6=5;
	public static final int INDEX_P7=20;
	public static final int INDEX_P8=28;
	public static final int INDEX_Q=10;
	public static final int INDEX_Q0=23;
	public static final int INDEX_Q1=0;
	public static final int INDEX_Q2=3;
	public static final int INDEX_Q3=3;
	public static final int INDEX_Q4=4;
	public static final int INDEX_Q5=0;
	public static final int INDEX_Q6=6;
	public static final int INDEX_Q7=21;
	public static final int INDEX_Q8=29;
	public static final int INDEX_R=11;
	public static final int INDEX_R1=1;
	public static final int INDEX_R2=4;
	public static final int INDEX_R3=4;
	public static final int INDEX_R4=5;
	public static final int INDEX_R5=1;
	public static final int INDEX_R6=9;
	public static final int INDEX_R7=22;
	public static final int INDEX_R8=30;
	public static final int INDEX_S=12;
	public static final int INDEX_S1=2;
	public static final int INDEX_S2=5;
	public static final int INDEX_S4=6;
	public static final int INDEX_S5=2;
	public static final int INDEX_S6=10;
	public static final int INDEX_S7=23;
	public static final int INDEX_S8=31;
	public static final int INDEX_T=13;
	public static final int INDEX_T2=6;
	public static final int INDEX_T4=7;
	public static final int INDEX_T5=3;
	public static final int INDEX_T7=24;
	public static final int INDEX_T8=32;
	public static final int INDEX_U=14;
	public static final int INDEX_U0=3;
	public static final int INDEX_U1=0;
	public static final int INDEX_U3=0;
	public static final int INDEX_U4=8;
	public static final int INDEX_U5=4;
	public static final int INDEX_U6=2;
	public static final int INDEX_U7=25;
	public static final int INDEX_U8=33;
	public static final int INDEX_V=15;
	public static final int INDEX_V1=1;
	public static final int INDEX_V2=0;
	public static final int INDEX_V3=1;
	public static final int INDEX_V4=9;
	public static final int INDEX_V6=3;
	public static final int INDEX_V7=26;
	public static final int INDEX_V8=34;
	public static final int INDEX_W=16;
	public static final int INDEX_W0=0;
	public static final int INDEX_W2=1;
	public static final int INDEX_W3=2;
	public static final int INDEX_W6=4;
	public static final int INDEX_W8=35;
	public static final int INDEX_X=17;
	public static final int INDEX_X1=0;
	public static final int INDEX_X3=3;
	public static final int INDEX_X4=0;
	public static final int INDEX_X6=5;
	public static final int INDEX_X7=0;
	public static final int INDEX_X8=36;
	public static final int INDEX_Y=18;
	public static final int INDEX_Y1=1;
	public static final int INDEX_Y2=0;
	public static final int INDEX_Y3=4;
	public static final int INDEX_Y4=1;
	public static final int INDEX_Y6=6;
	public static final int INDEX_Y7=1;
	public static final int INDEX_Y8=37;
	public static final int INDEX_Z=19;
	public static final int INDEX_Z0=0;
	public static final int INDEX_Z1=2;
	public static final int INDEX_Z2=1;
	public static final int INDEX_Z3=5;
	public static final int INDEX_Z4=2;
	public static final int INDEX_Z7=2;
	public static final int INDEX_Z8=38;
	public static final int INDEX_a0=20;
	public static final int INDEX_a1=1;
	public static final int INDEX_a3=2;
	public static final int INDEX_a4=6;
	public static final int INDEX_a5=3;
	public static final int INDEX_a8=3;
	public static final int INDEX_a9=39;
	public static final int INDEX_b0=21;
	public static final int INDEX_b1=2;
	public static final int INDEX_b2=0;
	public static final int INDEX_b3=3;
	public static final int INDEX_b5=4;
	public static final int INDEX_b8=4;
	public static final int INDEX_b9=40;
	public static final int INDEX_c0=22;
	public static final int INDEX_c1=3;
	public static final int INDEX_c2=1;
	public static final int INDEX_c3=4;
	public static final int INDEX_c4=0;
	public static final int INDEX_c5=5;
	public static final int INDEX_c7=0;
	public static final int INDEX_c8=5;
	public static final int INDEX_c9=41;
	public static final int INDEX_d0=23;
	public static final int INDEX_d1=4;
	public static final int INDEX_d2=2;
	public static final int INDEX_d3=5;
	public static final int INDEX_d4=1;
	public static final int INDEX_d5=6;
	public static final int INDEX_d7=1;
	public static final int INDEX_d8=6;
	public static final int INDEX_d9=42;
	public static final int INDEX_e0=24;
	public static final int INDEX_e1=5;
	public static final int INDEX_e2=3;
	public static final int INDEX_e3=6;
	public static final int INDEX_e4=2;
	public static final int INDEX_e5=7;
	public static final int INDEX_e7=2;
	public static final int INDEX_e8=7;
	public static final int INDEX_e9=43;
	public static final int INDEX_f0=25;
	public static final int INDEX_f1=6;
	public static final int INDEX_f2=4;
	public static final int INDEX_f3=7;
	public static final int INDEX_f4=3;
	public static final int INDEX_f5=11;
	public static final int INDEX_f7=3;
	public static final int INDEX_f8=8;
	public static final int INDEX_f9=44;
	public static final int INDEX_g0=26;
	public static final int INDEX_g1=7;
	public static final int INDEX_g2=5;
	public static final int INDEX_g3=8;
	public static final int INDEX_g4=4;
	public static final int INDEX_g5=12;
	public static final int INDEX_g7=4;
	public static final int INDEX_g8=9;
	public static final int INDEX_g9=45;
	public static final int INDEX_h1=8;
	public static final int INDEX_h2=6;
	public static final int INDEX_h3=9;
	public static final int INDEX_h4=5;
	public static final int INDEX_h7=5;
	public static final int INDEX_h8=10;
	public static final int INDEX_h9=46;
	public static final int INDEX_i0=1;
	public static final int INDEX_i1=9;
	public static final int INDEX_i2=7;
	public static final int INDEX_i3=10;
	public static final int INDEX_i4=6;
	public static final int INDEX_i5=0;
	public static final int INDEX_i7=6;
	public static final int INDEX_i8=12;
	public static final int INDEX_i9=47;
	public static final int INDEX_j0=2;
	public static final int INDEX_j1=10;
	public static final int INDEX_j2=8;
	public static final int INDEX_j3=11;
	public static final int INDEX_j4=7;
	public static final int INDEX_j5=1;
	public static final int INDEX_j7=7;
	public static final int INDEX_j8=14;
	public static final int INDEX_j9=48;
	public static final int INDEX_k0=3;
	public static final int INDEX_k1=11;
	public static final int INDEX_k2=9;
	public static final int INDEX_k3=12;
	public static final int INDEX_k4=8;
	public static final int INDEX_k5=2;
	public static final int INDEX_k7=8;
	public static final int INDEX_k9=49;
	/**
	 * INDEX_l through INDEX_t run 0 to 8, and INDEX_u0, INDEX_v0 and INDEX_w0 restart at 0. A
	 * value that drops back to 0 marks the first slot of a different array, not a continuation of
	 * the previous run.
	 */
	public static final int INDEX_l=0;
	public static final int INDEX_l0=4;
	public static final int INDEX_l1=12;
	public static final int INDEX_l2=10;
	public static final int INDEX_l3=15;
	public static final int INDEX_l4=9;
	public static final int INDEX_l5=3;
	public static final int INDEX_l7=9;
	public static final int INDEX_l8=0;
	public static final int INDEX_l9=50;
	public static final int INDEX_m=1;
	public static final int INDEX_m0=5;
	public static final int INDEX_m1=13;
	public static final int INDEX_m2=11;
	public static final int INDEX_m3=16;
	public static final int INDEX_m4=10;
	public static final int INDEX_m5=4;
	public static final int INDEX_m9=51;
	public static final int INDEX_n=2;
	public static final int INDEX_n0=6;
	public static final int INDEX_n1=14;
	public static final int INDEX_n2=12;
	public static final int INDEX_n4=11;
	public static final int INDEX_n5=6;
	public static final int INDEX_n8=0;
	public static final int INDEX_n9=52;
	public static final int INDEX_o=3;
	public static final int INDEX_o0=7;
	public static final int INDEX_o1=15;
	public static final int INDEX_o2=13;
	public static final int INDEX_o3=0;
	public static final int INDEX_o4=12;
	public static final int INDEX_o5=7;
	public static final int INDEX_o6=0;
	public static final int INDEX_o8=1;
	public static final int INDEX_o9=53;
	public static final int INDEX_p=4;
	public static final int INDEX_p0=8;
	public static final int INDEX_p1=16;
	public static final int INDEX_p2=14;
	public static final int INDEX_p4=13;
	public static final int INDEX_p5=8;
	public static final int INDEX_p8=2;
	public static final int INDEX_p9=54;
	public static final int INDEX_q=5;
	public static final int INDEX_q0=9;
	public static final int INDEX_q1=17;
	public static final int INDEX_q2=15;
	public static final int INDEX_q4=14;
	public static final int INDEX_q5=9;
	public static final int INDEX_q8=3;
	public static final int INDEX_q9=55;
	public static final int INDEX_r=6;
	public static final int INDEX_r1=18;
	public static final int INDEX_r2=16;
	public static final int INDEX_r4=15;
	public static final int INDEX_r5=10;
	public static final int INDEX_r8=4;
	public static final int INDEX_r9=56;
	public static final int INDEX_s=7;
	public static final int INDEX_s1=19;
	public static final int INDEX_s2=17;
	public static final int INDEX_s4=16;
	public static final int INDEX_s6=0;
	public static final int INDEX_s8=5;
	public static final int INDEX_s9=57;
	public static final int INDEX_t=8;
	public static final int INDEX_t1=20;
	public static final int INDEX_t2=18;
	public static final int INDEX_t3=0;
	public static final int INDEX_t4=19;
	public static final int INDEX_t8=6;
	public static final int INDEX_t9=58;
	public static final int INDEX_u0=0;
	public static final int INDEX_u1=21;
	public static final int INDEX_u2=19;
	public static final int INDEX_u3=1;
	public static final int INDEX_u4=20;
	public static final int INDEX_u5=0;
	public static final int INDEX_u8=7;
	public static final int INDEX_u9=59;
	public static final int INDEX_v0=1;
	public static final int INDEX_v1=22;
	public static final int INDEX_v2=20;
	public static final int INDEX_v3=2;
	public static final int INDEX_v4=21;
	public static final int INDEX_v5=1;
	public static final int INDEX_v6=0;
	public static final int INDEX_v7=0;
	public static final int INDEX_v8=8;
	public static final int INDEX_v9=60;
	public static final int INDEX_w=0;
	public static final int INDEX_w0=2;
	public static final int INDEX_w1=23;
	public static final int INDEX_w2=21;
	public static final int INDEX_w5=2;
	public static final int INDEX_w7=1;
	public static final int INDEX_w8=9;
	public static final int INDEX_w9=61;
	public static final int INDEX_x=1;
	public static final int INDEX_x0=3;
	public static final int INDEX_x1=24;
	public static final int INDEX_x2=22;
	public static final int INDEX_x4=0;
	public static final int INDEX_x5=3;
	public static final int INDEX_x7=2;
	public static final int INDEX_x8=10;
	public static final int INDEX_x9=64;
	public static final int INDEX_y=2;
	public static final int INDEX_y0=4;
	public static final int INDEX_y1=25;
	public static final int INDEX_y2=23;
	public static final int INDEX_y4=1;
	public static final int INDEX_y5=4;
	public static final int INDEX_y7=3;
	public static final int INDEX_y8=11;
	public static final int INDEX_y9=65;
	public static final int INDEX_z0=5;
	public static final int INDEX_z1=26;
	public static final int INDEX_z4=2;
	public static final int INDEX_z6=0;
	public static final int INDEX_z7=4;
	public static final int INDEX_z8=12;
	public static final int INDEX_z9=66;

	/**
	 * Twenty-nine entries, so the valid positions are 0 to 28. The values rise from first to last.
	 * The entry 2130969065 sits at position 12 here but at position 3 in ATTRS_k, so an index
	 * chosen for one array cannot be reused on another just because the same identifier appears in
	 * both. Inserting or removing an entry shifts every later element and silently breaks each
	 * INDEX constant that points past the edit.
	 */
	public static final int[] ATTRS_a={
		2130968664, 2130968671, 2130968672, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947,
		2130968948, 2130968990, 2130969025, 2130969029, 2130969065, 2130969194, 2130969202, 2130969208,
		2130969209, 2130969214, 2130969237, 2130969263, 2130969414, 2130969594, 2130969660, 2130969668,
		2130969669, 2130969894, 2130969898, 2130970045, 2130970059
	};

	/**
	 * A single element, so 0 is the only valid position. The same value also opens ATTRS_J2,
	 * ATTRS_J3 and ATTRS_h6, at position 0 in each.
	 */
	public static final int[] ATTRS_b={
		16842931
	};

	/**
	 * One element, whose value is also at position 0 of ATTRS_T0. Any nonzero index throws.
	 */
	public static final int[] ATTRS_c={
		16843071
	};

	/**
	 * Empty, so its length is 0: every index access throws and any loop over it runs zero times.
	 * Nothing in this class depends on it holding entries.
	 */
	public static final int[] ATTRS_d={
	};

	/**
	 * Six entries, positions 0 to 5. The first two values match positions 0 and 1 of ATTRS_a.
	 * However, 2130969194 is at position 3 here and at position 13 in ATTRS_a, so shared values do
	 * not imply shared positions.
	 */
	public static final int[] ATTRS_e={
		2130968664, 2130968671, 2130968853, 2130969194, 2130969898, 2130970059
	};

	public static final int[] ATTRS_f={
		2130969098, 2130969244
	};

	public static final int[] ATTRS_g={
		16842994, 2130968754, 2130968757, 2130969399, 2130969400, 2130969589, 2130969773, 2130969784
	};

	/**
	 * Holds exactly the same six values, in the same order, as ATTRS_o7. The two are still
	 * separate array objects: == between them is false while Arrays.equals is true, and writing
	 * into one leaves the other unchanged.
	 */
	public static final int[] ATTRS_h={
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	public static final int[] ATTRS_i={
		16842960, 16843161
	};

	public static final int[] ATTRS_j={
		16843161, 16843849, 16843850, 16843851
	};

	/**
	 * Nine entries, positions 0 to 8. 2130969065 is at position 3, and the three framework-range
	 * values come first, keeping the ascending order.
	 */
	public static final int[] ATTRS_k={
		16842964, 16843919, 16844096, 2130969065, 2130969099, 2130969388, 2130969389, 2130969390,
		2130969884
	};

	public static final int[] ATTRS_u={
		2130969874, 2130969875, 2130969879, 2130969880
	};

	public static final int[] ATTRS_v={
		2130969382, 2130969383, 2130969384
	};

	/**
	 * A second empty array. It has length 0 like ATTRS_d but is a distinct object, so no index is
	 * valid against it either.
	 */
	public static final int[] ATTRS_z={
	};

	public static final int[] ATTRS_A={
		16843033, 2130969806, 2130970042, 2130970043
	};

	public static final int[] ATTRS_B={
		16843074, 2130970036, 2130970037, 2130970038
	};

	/**
	 * Seven entries. 16842804 is at position 0 here and also at position 0 of ATTRS_D, ATTRS_Y0,
	 * ATTRS_w6, ATTRS_x6, ATTRS_K5, ATTRS_H9 and ATTRS_M9. That holds only because it is the
	 * smallest value in each of those ascending arrays.
	 */
	public static final int[] ATTRS_C={
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
	};

	/**
	 * Twenty-two entries, positions 0 to 21. Its last four positions (16, 17, 20, 21) hold
	 * 2130969169, 2130969178, 2130969950 and 2130970005. The same four values occupy positions 12
	 * to 15 of ATTRS_W7.
	 */
	public static final int[] ATTRS_D={
		16842804, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130969042, 2130969043,
		2130969045, 2130969047, 2130969049, 2130969050, 2130969051, 2130969053, 2130969071, 2130969133,
		2130969169, 2130969178, 2130969306, 2130969392, 2130969950, 2130970005
	};

	/**
	 * More than a hundred entries, so even the highest index in this class, 73, falls inside it.
	 * With an array this long, one insertion near the front shifts dozens of positions at once.
	 */
	public static final int[] ATTRS_E={
		16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585,
		2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594,
		2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
		2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
		2130968611, 2130968612, 2130968618, 2130968628, 2130968629, 2130968630, 2130968631, 2130968655,
		2130968726, 2130968746, 2130968747, 2130968748, 2130968749, 2130968750, 2130968759, 2130968760,
		2130968799, 2130968810, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874,
		2130968875, 2130968900, 2130968902, 2130968924, 2130968958, 2130969021, 2130969022, 2130969023,
		2130969031, 2130969036, 2130969058, 2130969059, 2130969062, 2130969063, 2130969064, 2130969208,
		2130969228, 2130969395, 2130969396, 2130969397, 2130969398, 2130969401, 2130969402, 2130969403,
		2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969623, 2130969624,
		2130969625, 2130969659, 2130969661, 2130969678, 2130969680, 2130969681, 2130969682, 2130969720,
		2130969723, 2130969724, 2130969725, 2130969794, 2130969795, 2130969906, 2130969973, 2130969975,
		2130969976, 2130969977, 2130969979, 2130969980, 2130969981, 2130969982, 2130969993, 2130969994,
		2130970062, 2130970063, 2130970066, 2130970067, 2130970121, 2130970144, 2130970145, 2130970146,
		2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153
	};

	public static final int[] ATTRS_F={
		2130968653, 2130968665, 2130968675, 2130968676, 2130968677, 2130968678, 2130968679, 2130968681,
		2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689,
		2130968690, 2130968691, 2130969211, 2130969212, 2130969305, 2130969503, 2130969507, 2130969602,
		2130969604, 2130970119, 2130970120
	};

	/**
	 * Ten entries, positions 0 to 9. The single framework-range value leads and the remaining nine
	 * rise after it.
	 */
	public static final int[] ATTRS_h0={
		16843065, 2130969199, 2130969238, 2130969243, 2130969517, 2130969765, 2130969767, 2130970075,
		2130970078, 2130970085
	};

	public static final int[] ATTRS_r0={
		2130968620, 2130968673, 2130969065, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
		2130969122, 2130969123, 2130969203, 2130969512, 2130969593, 2130969615, 2130969617, 2130969618,
		2130969700
	};

	public static final int[] ATTRS_s0={
		16843072, 2130968933, 2130969257, 2130969732, 2130969740
	};

	/**
	 * Twenty-four entries. Positions 0 to 4 hold the same five values as positions 0 to 4 of
	 * ATTRS_T6, and the two arrays differ from position 5 on (2130968705 here, 2130968960 there).
	 * The pair 2130969732 and 2130969740 sits at positions 21 and 22 here but at 0 and 1 in
	 * ATTRS_C5.
	 */
	public static final int[] ATTRS_t0={
		16843039, 16843040, 16843840, 2130968673, 2130968704, 2130968705, 2130968706, 2130968707,
		2130968708, 2130968710, 2130968711, 2130968712, 2130968713, 2130969187, 2130969443, 2130969444,
		2130969445, 2130969615, 2130969617, 2130969618, 2130969622, 2130969732, 2130969740, 2130969764
	};

	public static final int[] ATTRS_R0={
		2130968632
	};

	public static final int[] ATTRS_S0={
		2130969677, 2130969763
	};

	public static final int[] ATTRS_T0={
		16843071, 16843072, 2130968775, 2130968776, 2130968777, 2130968779, 2130968780, 2130968781,
		2130968949, 2130968950, 2130968952, 2130968953, 2130968955
	};

	public static final int[] ATTRS_V0={
		2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790,
		2130968791, 2130968792, 2130968793
	};

	public static final int[] ATTRS_X0={
		16843016, 2130968796, 2130968797, 2130968798
	};

	/**
	 * Forty-two entries, positions 0 to 41. Seven framework-range values come first, then the rest
	 * in rising order, so appending a larger value at the end leaves every existing position
	 * intact.
	 */
	public static final int[] ATTRS_Y0={
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968802, 2130968803,
		2130968807, 2130968808, 2130968811, 2130968812, 2130968813, 2130968815, 2130968816, 2130968817,
		2130968818, 2130968819, 2130968820, 2130968821, 2130968826, 2130968827, 2130968828, 2130968830,
		2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130969084,
		2130969200, 2130969215, 2130969220, 2130969704, 2130969732, 2130969740, 2130969770, 2130969995,
		2130970010
	};

	public static final int[] ATTRS_O1={
		2130968801, 2130968822, 2130968823, 2130968824, 2130969727, 2130969785, 2130969786
	};

	public static final int[] ATTRS_P1={
		2130969239, 2130969241, 2130969242
	};

	public static final int[] ATTRS_T1={
		2130968842, 2130968845
	};

	public static final int[] ATTRS_W1={
		2130968843, 2130969481, 2130969728
	};

	/**
	 * Twenty-four entries in three rows of eight, so the valid positions are 0 to 23.
	 */
	public static final int[] ATTRS_a2={
		2130968858, 2130968859, 2130968860, 2130968956, 2130969101, 2130969102, 2130969103, 2130969104,
		2130969105, 2130969106, 2130969107, 2130969108, 2130969116, 2130969180, 2130969506, 2130969714,
		2130969716, 2130969885, 2130970045, 2130970047, 2130970048, 2130970055, 2130970058, 2130970061
	};

	public static final int[] ATTRS_z2={
		2130969320, 2130969321
	};

	public static final int[] ATTRS_C2={
		16843173, 16843551, 16844359, 2130968633, 2130969300
	};

	/**
	 * Four entries. Positions 0 and 1 match ATTRS_h5, but 2130968762 is at position 2 here and at
	 * position 3 there, because ATTRS_h5 has an extra value in between.
	 */
	public static final int[] ATTRS_D2={
		16843015, 2130968751, 2130968762, 2130968763
	};

	/**
	 * A long array that opens with the same first thirteen values as ATTRS_H2. At position 13 this
	 * array holds 16843551, whereas ATTRS_H2 inserts 16843189 and 16843190 first, pushing 16843551
	 * to position 15. Any index shared between the two would read different identifiers from that
	 * point on.
	 */
	public static final int[] ATTRS_E2={
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641,
		2130968693, 2130968694, 2130968695, 2130968795, 2130968938, 2130968939, 2130969040, 2130969149,
		2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
		2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164, 2130969165, 2130969166,
		2130969167, 2130969190, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
		2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
		2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343,
		2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351,
		2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359,
		2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
		2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
		2130969377, 2130969380, 2130969387, 2130969582, 2130969583, 2130969631, 2130969642, 2130969649,
		2130969672, 2130969673, 2130969674, 2130970088, 2130970090, 2130970092, 2130970126
	};

	/**
	 * Opens with 16842948 at position 0, as ATTRS_E2, ATTRS_H2, ATTRS_H3, ATTRS_r6 and ATTRS_S9
	 * also do. In ATTRS_I3 that value sits at position 1 instead, because a smaller value precedes
	 * it.
	 */
	public static final int[] ATTRS_F2={
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694, 2130968695,
		2130968795, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968935, 2130968938,
		2130968939, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155,
		2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969163, 2130969164,
		2130969165, 2130969166, 2130969167, 2130969190, 2130969314, 2130969322, 2130969323, 2130969324,
		2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
		2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340,
		2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
		2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
		2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364,
		2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
		2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969381, 2130969387
	};

	public static final int[] ATTRS_G2={
		2130968941, 2130969647
	};

	/**
	 * Same leading entries as ATTRS_E2 up to position 12. From there its two extra values shift
	 * later shared entries by at least two places, so an index chosen for this array must be
	 * worked out against this array alone.
	 */
	public static final int[] ATTRS_H2={
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968638, 2130968641, 2130968693, 2130968694, 2130968695, 2130968795, 2130968934, 2130968938,
		2130968939, 2130969019, 2130969040, 2130969149, 2130969150, 2130969151, 2130969152, 2130969153,
		2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161,
		2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969190, 2130969322, 2130969323,
		2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
		2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
		2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348,
		2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356,
		2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969364, 2130969365,
		2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
		2130969375, 2130969376, 2130969377, 2130969380, 2130969387, 2130969582, 2130969583, 2130969631,
		2130969642, 2130969649, 2130969674, 2130970090, 2130970092
	};

	public static final int[] ATTRS_I2={
		2130969299, 2130969883
	};

	public static final int[] ATTRS_J2={
		16842931, 2130969317, 2130969318, 2130969319, 2130969368, 2130969378, 2130969379
	};

	public static final int[] ATTRS_K2={
		2130968652, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968991,
		2130968992, 2130968993, 2130969514
	};

	public static final int[] ATTRS_L2={
		2130968648, 2130968649, 2130968692, 2130968867, 2130969048, 2130969186, 2130969793, 2130970017
	};

	public static final int[] ATTRS_M2={
		2130969065
	};

	public static final int[] ATTRS_N2={
		2130968857, 2130969065, 2130969109, 2130969110, 2130969200, 2130969770, 2130969774
	};

	public static final int[] ATTRS_U2={
		2130968702, 2130968703
	};

	public static final int[] ATTRS_X2={
		16842766, 2130968673, 2130968674, 2130968725, 2130969065, 2130969084, 2130969124, 2130969125,
		2130969200, 2130969213, 2130969505, 2130969666, 2130969704, 2130969732, 2130969740, 2130969770,
		2130970112
	};

	public static final int[] ATTRS_n3={
		2130968702
	};

	public static final int[] ATTRS_p3={
		2130969274, 2130969393
	};

	public static final int[] ATTRS_q3={
		2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176
	};

	public static final int[] ATTRS_r3={
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969168, 2130969177, 2130969178, 2130969179,
		2130970098
	};

	public static final int[] ATTRS_s3={
		16843017, 16843264, 2130969182
	};

	/**
	 * Three entries. 16842961 is at position 2 here but at position 1 in ATTRS_x3, because
	 * ATTRS_x3 leaves out 16842960.
	 */
	public static final int[] ATTRS_w3={
		16842755, 16842960, 16842961
	};

	/**
	 * Two entries, positions 0 and 1. The first matches ATTRS_w3, but the second lines up with
	 * position 2 of ATTRS_w3.
	 */
	public static final int[] ATTRS_x3={
		16842755, 16842961
	};

	public static final int[] ATTRS_y3={
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
	};

	public static final int[] ATTRS_z3={
		16843173, 16844052
	};

	public static final int[] ATTRS_A3={
		2130968635, 2130968722, 2130968744, 2130968957, 2130968978, 2130969229, 2130969230, 2130969231,
		2130969233, 2130969613, 2130969706, 2130969707, 2130969710, 2130970137
	};

	public static final int[] ATTRS_B3={
		2130969443, 2130969444, 2130969445, 2130969615, 2130969617, 2130969618, 2130969620, 2130969622
	};

	public static final int[] ATTRS_C3={
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968983, 2130969185, 2130969582, 2130969584, 2130970088, 2130970090,
		2130970092
	};

	/**
	 * Twenty-one entries. Positions 0 to 15 are identical to ATTRS_F3, but position 16 holds
	 * 2130970139 here and 2130970138 in ATTRS_F3. The same index value 16 therefore reads
	 * different identifiers in the two arrays.
	 */
	public static final int[] ATTRS_D3={
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968983, 2130969185, 2130969582, 2130969584, 2130970090, 2130970092, 2130970139,
		2130970140, 2130970141, 2130970142, 2130970143
	};

	public static final int[] ATTRS_E3={
		2130968983, 2130969040, 2130969185, 2130969289, 2130969584, 2130969631, 2130969637, 2130969638,
		2130969639, 2130969640, 2130969787, 2130970090
	};

	/**
	 * Twenty-one entries, like ATTRS_D3. This array begins its tail at 2130970138 and ends at
	 * 2130970142, while ATTRS_D3 runs from 2130970139 to 2130970143, so every position from 16 to
	 * 20 differs by one value.
	 */
	public static final int[] ATTRS_F3={
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968983, 2130969185, 2130969582, 2130969584, 2130970090, 2130970092, 2130970138,
		2130970139, 2130970140, 2130970141, 2130970142
	};

	public static final int[] ATTRS_G3={
		2130969185, 2130969584, 2130969585, 2130969586, 2130969605, 2130969607, 2130969608, 2130970095,
		2130970096, 2130970097, 2130970123, 2130970124, 2130970125
	};

	/**
	 * A long array whose entries rise throughout. The framework-range values occupy the first nine
	 * positions, so the first value in the higher range is at position 9.
	 */
	public static final int[] ATTRS_H3={
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968693, 2130968694, 2130968695, 2130968795, 2130968938, 2130968939, 2130969190, 2130969322,
		2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330,
		2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338,
		2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346,
		2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354,
		2130969355, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363,
		2130969364, 2130969365, 2130969366, 2130969367, 2130969369, 2130969370, 2130969371, 2130969372,
		2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969380, 2130969387, 2130969504,
		2130969509, 2130969516, 2130969520
	};

	public static final int[] ATTRS_I3={
		16842927, 16842948, 16843046, 16843047, 16843048, 2130969029, 2130969034, 2130969510, 2130969768
	};

	public static final int[] ATTRS_J3={
		16842931, 16842996, 16842997, 16843137
	};

	public static final int[] ATTRS_K3={
		2130969236, 2130969240, 2130970084
	};

	public static final int[] ATTRS_L3={
		16843436, 16843437
	};

	public static final int[] ATTRS_M3={
		2130968666, 2130968667, 2130968668, 2130968669, 2130968673
	};

	public static final int[] ATTRS_S3={
		2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458
	};

	public static final int[] ATTRS_T3={
		16843296, 16843916, 2130969057, 2130969777, 2130969778, 2130969779, 2130969780
	};

	/**
	 * Twenty-two entries, positions 0 to 21. 16843191 to 16843194 sit at positions 1 to 4 here but
	 * at 0 to 3 in ATTRS_L4, because 16842964 comes first here.
	 */
	public static final int[] ATTRS_b4={
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968673, 2130968674, 2130968966,
		2130969065, 2130969214, 2130969216, 2130969217, 2130969219, 2130969221, 2130969222, 2130969704,
		2130969732, 2130969740, 2130969886, 2130969887, 2130970060
	};

	public static final int[] ATTRS_w4={
		16842766, 2130968800, 2130969727, 2130969786
	};

	public static final int[] ATTRS_B4={
		16843277, 2130968673, 2130968999, 2130969000, 2130969001, 2130969002, 2130969599, 2130969679,
		2130970155, 2130970156, 2130970157
	};

	public static final int[] ATTRS_L4={
		16843191, 16843192, 16843193, 16843194, 2130969255, 2130969267, 2130969268, 2130969275,
		2130969276, 2130969281
	};

	public static final int[] ATTRS_W4={
		16843237, 2130968778, 2130968802, 2130968804, 2130968805, 2130968806, 2130968807, 2130969704,
		2130969732, 2130969740, 2130969876, 2130969886, 2130969887
	};

	public static final int[] ATTRS_h5={
		16843015, 2130968751, 2130968753, 2130968755, 2130968756, 2130968762, 2130968794, 2130968809,
		2130969087, 2130969094, 2130970114
	};

	public static final int[] ATTRS_s5={
		2130969877, 2130969878
	};

	public static final int[] ATTRS_t5={
		2130969030, 2130969032, 2130969033, 2130969035, 2130969307
	};

	public static final int[] ATTRS_z5={
		2130968762, 2130970114
	};

	/**
	 * Just the two values that also end up at positions 21 and 22 of ATTRS_t0. Here they are at 0
	 * and 1, so only indexes 0 and 1 are valid.
	 */
	public static final int[] ATTRS_C5={
		2130969732, 2130969740
	};

	public static final int[] ATTRS_F5={
		2130970021, 2130970022, 2130970023, 2130970024, 2130970079, 2130970080, 2130970081
	};

	/**
	 * Three entries. It differs from ATTRS_K5 only at position 0; positions 1 and 2 hold the same
	 * two values in both.
	 */
	public static final int[] ATTRS_G5={
		16843958, 16844159, 2130969392
	};

	public static final int[] ATTRS_K5={
		16842804, 16844159, 2130969392
	};

	public static final int[] ATTRS_O5={
		2130968673, 2130968844, 2130969296
	};

	public static final int[] ATTRS_P5={
		2130969415, 2130969417, 2130969593, 2130969895, 2130970046
	};

	public static final int[] ATTRS_V5={
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
	};

	/**
	 * Twenty-three entries, with thirteen framework-range values first. The first value in the
	 * higher range therefore sits at position 13.
	 */
	public static final int[] ATTRS_W5={
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968634, 2130968942,
		2130969221, 2130969222, 2130969603, 2130969766, 2130970069
	};

	public static final int[] ATTRS_X5={
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969665, 2130969888
	};

	public static final int[] ATTRS_Y5={
		2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526
	};

	public static final int[] ATTRS_Z5={
		2130968638, 2130968641, 2130969040, 2130969581, 2130969583, 2130969631, 2130969672, 2130969673,
		2130969674, 2130970090
	};

	public static final int[] ATTRS_a6={
		2130969606, 2130969609
	};

	public static final int[] ATTRS_b6={
		2130968645, 2130968980, 2130969314, 2130969542, 2130969582, 2130969771
	};

	public static final int[] ATTRS_c6={
		2130969011, 2130969315
	};

	public static final int[] ATTRS_d6={
		2130969947, 2130969948, 2130969949
	};

	public static final int[] ATTRS_e6={
		16843093, 16843097, 16843173, 2130969442, 2130969732
	};

	public static final int[] ATTRS_f6={
		2130968616, 2130968673, 2130969065, 2130969253, 2130969254, 2130969259, 2130969260, 2130969264,
		2130969265, 2130969266, 2130969278, 2130969279, 2130969280, 2130969281, 2130969304, 2130969511
	};

	public static final int[] ATTRS_g6={
		2130969193, 2130969262, 2130969513, 2130969615, 2130969620, 2130969622, 2130969732, 2130969740
	};

	/**
	 * Thirty-six entries, positions 0 to 35, rising throughout. 2130969732 and 2130969740 are at
	 * positions 29 and 30, which again differs from where other arrays keep the same pair.
	 */
	public static final int[] ATTRS_h6={
		16842931, 16842964, 16842973, 16843039, 2130968728, 2130969032, 2130969033, 2130969055,
		2130969065, 2130969193, 2130969254, 2130969256, 2130969258, 2130969259, 2130969260, 2130969261,
		2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
		2130969277, 2130969279, 2130969281, 2130969282, 2130969511, 2130969732, 2130969740, 2130969889,
		2130969890, 2130969891, 2130969892, 2130970070
	};

	public static final int[] ATTRS_i6={
		2130968841, 2130969945
	};

	public static final int[] ATTRS_j6={
		2130968654, 2130969037, 2130969038, 2130969039, 2130969391, 2130969500, 2130969508, 2130969588,
		2130969597, 2130969611, 2130969705, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805,
		2130970071, 2130970072, 2130970073
	};

	public static final int[] ATTRS_k6={
		16843126, 16843465, 2130969612
	};

	public static final int[] ATTRS_l6={
		2130969873
	};

	public static final int[] ATTRS_m6={
		16842972, 16843551, 2130969356, 2130969582, 2130970126
	};

	public static final int[] ATTRS_n6={
		2130969481
	};

	public static final int[] ATTRS_p6={
		2130969518, 2130970116
	};

	public static final int[] ATTRS_q6={
		2130969614, 2130969621
	};

	public static final int[] ATTRS_r6={
		16842948, 16842987, 16842993, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130,
		2130969316, 2130969703, 2130969792, 2130969863
	};

	public static final int[] ATTRS_t6={
		2130969245
	};

	public static final int[] ATTRS_u6={
		2130968709
	};

	/**
	 * Thirteen entries. It shares 16842804 at position 0 with ATTRS_x6, but its next value,
	 * 16843087, is at position 1 here and at position 3 there.
	 */
	public static final int[] ATTRS_w6={
		16842804, 16843087, 16843088, 2130968673, 2130969012, 2130969015, 2130969065, 2130969181,
		2130969201, 2130969593, 2130969886, 2130969887, 2130970044
	};

	public static final int[] ATTRS_x6={
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640,
		2130968656, 2130968663, 2130968673, 2130968846, 2130968932, 2130969014, 2130969188, 2130969193,
		2130969201, 2130969223, 2130969313, 2130969675, 2130969676, 2130969717, 2130969718, 2130969719,
		2130969893, 2130969902, 2130970113, 2130970127
	};

	public static final int[] ATTRS_y6={
		2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968967, 2130968968, 2130968969,
		2130968970, 2130968971
	};

	public static final int[] ATTRS_J6={
		2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130969732,
		2130969740, 2130969886, 2130969887
	};

	public static final int[] ATTRS_T6={
		16843039, 16843040, 16843840, 2130968673, 2130968704, 2130968960, 2130969732, 2130969740
	};

	public static final int[] ATTRS_Z6={
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969191, 2130969192, 2130969301, 2130969302,
		2130969519, 2130970018, 2130970019, 2130970020, 2130970025, 2130970026, 2130970027, 2130970031,
		2130970032, 2130970033, 2130970034, 2130970035, 2130970039, 2130970040, 2130970041, 2130970075,
		2130970076, 2130970077, 2130970082, 2130970083, 2130970084
	};

	public static final int[] ATTRS_a7={
		2130969789, 2130969790, 2130969791
	};

	public static final int[] ATTRS_b7={
		16843039, 2130968614, 2130968642, 2130968670, 2130968673, 2130968674, 2130969065, 2130969501,
		2130969732, 2130969740
	};

	public static final int[] ATTRS_m7={
		16842930, 16843126, 16843131, 16843362, 2130969660
	};

	public static final int[] ATTRS_n7={
		16842960, 2130968940
	};

	/**
	 * A second array with the same six values as ATTRS_h. Callers that compare by contents see
	 * them as equal, while callers that compare references do not.
	 */
	public static final int[] ATTRS_o7={
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
	};

	public static final int[] ATTRS_p7={
		16843161
	};

	public static final int[] ATTRS_q7={
		2130969016
	};

	public static final int[] ATTRS_r7={
		16843044, 16843045, 16843074, 2130969772, 2130969800, 2130969904, 2130969905, 2130969907,
		2130970028, 2130970029, 2130970030, 2130970074, 2130970086, 2130970087
	};

	/**
	 * A single element, which is also the value at position 1 of ATTRS_z5. Here only position 0 is
	 * valid.
	 */
	public static final int[] ATTRS_s7={
		2130970114
	};

	public static final int[] ATTRS_t7={
		16842754, 16842994, 16843087
	};

	public static final int[] ATTRS_u7={
		2130969908, 2130969910, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917,
		2130969918, 2130969919, 2130969920, 2130969921, 2130969924, 2130969926, 2130969927, 2130969928,
		2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969938, 2130969939,
		2130969941, 2130969943, 2130969944
	};

	/**
	 * Sixteen entries, positions 0 to 15, rising throughout. The last four match positions 16, 17,
	 * 20 and 21 of ATTRS_D.
	 */
	public static final int[] ATTRS_W7={
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969169, 2130969178, 2130969950, 2130970005
	};

	public static final int[] ATTRS_k8={
		2130970000
	};

	/**
	 * A long array. Seven framework-range values come first, so the higher-range values start at
	 * position 7, and the pair 2130969732 and 2130969740 sits far later than in shorter arrays.
	 */
	public static final int[] ATTRS_m8={
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968733, 2130968734,
		2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742,
		2130968743, 2130968972, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968981,
		2130968982, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969080,
		2130969081, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969095,
		2130969096, 2130969100, 2130969195, 2130969196, 2130969197, 2130969198, 2130969204, 2130969205,
		2130969206, 2130969207, 2130969626, 2130969627, 2130969628, 2130969629, 2130969630, 2130969644,
		2130969645, 2130969646, 2130969662, 2130969663, 2130969664, 2130969732, 2130969740, 2130969866,
		2130969867, 2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969899, 2130969900,
		2130969901
	};

	public static final int[] ATTRS_H9={
		16842804, 2130969082, 2130969083
	};

	/**
	 * Thirty entries. 2130968943 to 2130968948 sit at positions 5 to 10 here but at 3 to 8 in
	 * ATTRS_a, a shift of two caused by the different leading values.
	 */
	public static final int[] ATTRS_L9={
		16842927, 16843072, 2130968752, 2130968855, 2130968856, 2130968943, 2130968944, 2130968945,
		2130968946, 2130968947, 2130968948, 2130969414, 2130969416, 2130969502, 2130969511, 2130969591,
		2130969592, 2130969660, 2130969894, 2130969896, 2130969897, 2130970045, 2130970049, 2130970050,
		2130970051, 2130970052, 2130970053, 2130970054, 2130970056, 2130970057
	};

	public static final int[] ATTRS_M9={
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968673, 2130969769
	};

	public static final int[] ATTRS_N9={
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130970088
	};

	public static final int[] ATTRS_O9={
		16842960, 2130968662, 2130968936, 2130968937, 2130969060, 2130969315, 2130969579, 2130969631,
		2130969864, 2130970089, 2130970091
	};

	public static final int[] ATTRS_P9={
		2130968940, 2130969696, 2130969697, 2130969698, 2130969699
	};

	public static final int[] ATTRS_Q9={
		16842752, 16842970, 2130969616, 2130969619, 2130970016
	};

	public static final int[] ATTRS_R9={
		16842964, 2130968673, 2130968674
	};

	public static final int[] ATTRS_S9={
		16842948
	};

	/**
	 * Three entries and the last array in the class. 16842960 is at position 0 here, as in
	 * ATTRS_i, ATTRS_n7 and ATTRS_O9, but at position 1 in ATTRS_w3 and ATTRS_V5.
	 */
	public static final int[] ATTRS_T9={
		16842960, 16842994, 16842995
	};

}
