/*
 * Holds 143 integer tables, ATTRS_1 through ATTRS_143, plus int constants that each name one slot
 * in one of those tables. No methods are declared, so the class only supplies values; a caller
 * reads one entry as ATTRS_n[ATTRS_n_INDEX_k]. The position constants are compile-time constants
 * that the Java compiler copies into any class that uses them, while the arrays are built once
 * when this class is initialized and then shared by every reader. A table and its position
 * constants must change together, because nothing here checks that a constant stays inside its
 * table's bounds.
 */
package app.ui.res;

/**
 * Declared abstract, so it cannot be created with new; its members are reached as static fields
 * through the class name, for example ResourceIds.ATTRS_13_INDEX_2. Being abstract does not
 * prevent subclassing, and a subclass would see these fields as inherited statics.
 */
public abstract class ResourceIds {

	// Each ATTRS_n_INDEX_k constant is the position of an attribute within the ATTRS_n array.
	public static final int ATTRS_11_INDEX_0=0;
	/**
	 * ATTRS_11 has nine entries, and INDEX_0 through INDEX_8 cover every one of them, so
	 * ATTRS_11[ATTRS_11_INDEX_8] reads the last entry, 2130969685. Every constant in this list has
	 * a value equal to the number after INDEX_. A constant whose value no longer matched its name
	 * would silently read the wrong slot.
	 */
	public static final int ATTRS_11_INDEX_1=1;
	public static final int ATTRS_11_INDEX_2=2;
	public static final int ATTRS_11_INDEX_3=3;
	public static final int ATTRS_11_INDEX_4=4;
	public static final int ATTRS_11_INDEX_5=5;
	public static final int ATTRS_11_INDEX_6=6;
	public static final int ATTRS_11_INDEX_7=7;
	public static final int ATTRS_11_INDEX_8=8;
	/**
	 * ATTRS_13 holds three entries, and these three constants name all of them;
	 * ATTRS_13[ATTRS_13_INDEX_0] yields 2130969321. Each is a static final int with a literal
	 * initializer, so the value is copied into calling code when that code is compiled. A changed
	 * value here reaches those callers only after they are recompiled.
	 */
	public static final int ATTRS_13_INDEX_0=0;
	public static final int ATTRS_13_INDEX_1=1;
	public static final int ATTRS_13_INDEX_2=2;
	/**
	 * ATTRS_21 has ten entries, at indices 0 to 9, but its constants start at INDEX_1. Slot 0,
	 * which holds 16843065, has no named position, while INDEX_9 reads the last value, 2130969884.
	 */
	public static final int ATTRS_21_INDEX_1=1;
	public static final int ATTRS_21_INDEX_2=2;
	public static final int ATTRS_21_INDEX_3=3;
	public static final int ATTRS_21_INDEX_4=4;
	public static final int ATTRS_21_INDEX_5=5;
	public static final int ATTRS_21_INDEX_6=6;
	public static final int ATTRS_21_INDEX_7=7;
	public static final int ATTRS_21_INDEX_8=8;
	public static final int ATTRS_21_INDEX_9=9;
	/**
	 * ATTRS_24 has 24 entries, at indices 0 to 23. Its constants run from 0 through 21 and then
	 * jump to 23. Slot 22, which holds 2130969605, has no name, and INDEX_23 reads the final
	 * entry, 2130969613. Inserting an entry before slot 23 would move that value to slot 24 and
	 * leave INDEX_23 pointing at a different element.
	 */
	public static final int ATTRS_24_INDEX_0=0;
	public static final int ATTRS_24_INDEX_1=1;
	public static final int ATTRS_24_INDEX_2=2;
	public static final int ATTRS_24_INDEX_3=3;
	public static final int ATTRS_24_INDEX_4=4;
	public static final int ATTRS_24_INDEX_5=5;
	public static final int ATTRS_24_INDEX_6=6;
	public static final int ATTRS_24_INDEX_7=7;
	public static final int ATTRS_24_INDEX_8=8;
	public static final int ATTRS_24_INDEX_9=9;
	public static final int ATTRS_24_INDEX_10=10;
	public static final int ATTRS_24_INDEX_11=11;
	public static final int ATTRS_24_INDEX_12=12;
	public static final int ATTRS_24_INDEX_13=13;
	public static final int ATTRS_24_INDEX_14=14;
	public static final int ATTRS_24_INDEX_15=15;
	public static final int ATTRS_24_INDEX_16=16;
	public static final int ATTRS_24_INDEX_17=17;
	public static final int ATTRS_24_INDEX_18=18;
	public static final int ATTRS_24_INDEX_19=19;
	public static final int ATTRS_24_INDEX_20=20;
	public static final int ATTRS_24_INDEX_21=21;
	public static final int ATTRS_24_INDEX_23=23;
	/**
	 * ATTRS_27 has 13 entries, and only slot 3 is named: ATTRS_27[ATTRS_27_INDEX_3] reads
	 * 2130968746, the fourth value after 16843071, 16843072 and 2130968745.
	 */
	public static final int ATTRS_27_INDEX_3=3;
	/**
	 * ATTRS_28 holds eleven values, but only its first slot, 2130968753, has a position constant.
	 */
	public static final int ATTRS_28_INDEX_0=0;
	/**
	 * ATTRS_30 has 42 entries, at indices 0 to 41. Its constants skip two slots: slot 2, which
	 * holds 16842904, and slot 38, which holds 2130969613. INDEX_37 therefore reads 2130969605,
	 * and the next name, INDEX_39, reads 2130969625.
	 */
	public static final int ATTRS_30_INDEX_0=0;
	public static final int ATTRS_30_INDEX_1=1;
	public static final int ATTRS_30_INDEX_3=3;
	public static final int ATTRS_30_INDEX_4=4;
	public static final int ATTRS_30_INDEX_5=5;
	public static final int ATTRS_30_INDEX_6=6;
	public static final int ATTRS_30_INDEX_7=7;
	public static final int ATTRS_30_INDEX_8=8;
	public static final int ATTRS_30_INDEX_9=9;
	public static final int ATTRS_30_INDEX_10=10;
	public static final int ATTRS_30_INDEX_11=11;
	public static final int ATTRS_30_INDEX_12=12;
	public static final int ATTRS_30_INDEX_13=13;
	public static final int ATTRS_30_INDEX_14=14;
	public static final int ATTRS_30_INDEX_15=15;
	public static final int ATTRS_30_INDEX_16=16;
	public static final int ATTRS_30_INDEX_17=17;
	public static final int ATTRS_30_INDEX_18=18;
	public static final int ATTRS_30_INDEX_19=19;
	public static final int ATTRS_30_INDEX_20=20;
	public static final int ATTRS_30_INDEX_21=21;
	public static final int ATTRS_30_INDEX_22=22;
	public static final int ATTRS_30_INDEX_23=23;
	public static final int ATTRS_30_INDEX_24=24;
	public static final int ATTRS_30_INDEX_25=25;
	public static final int ATTRS_30_INDEX_26=26;
	public static final int ATTRS_30_INDEX_27=27;
	public static final int ATTRS_30_INDEX_28=28;
	public static final int ATTRS_30_INDEX_29=29;
	public static final int ATTRS_30_INDEX_30=30;
	public static final int ATTRS_30_INDEX_31=31;
	public static final int ATTRS_30_INDEX_32=32;
	public static final int ATTRS_30_INDEX_33=33;
	public static final int ATTRS_30_INDEX_34=34;
	public static final int ATTRS_30_INDEX_35=35;
	public static final int ATTRS_30_INDEX_36=36;
	public static final int ATTRS_30_INDEX_37=37;
	public static final int ATTRS_30_INDEX_39=39;
	public static final int ATTRS_30_INDEX_40=40;
	public static final int ATTRS_30_INDEX_41=41;
	/**
	 * ATTRS_33 and ATTRS_34 are fully named: slots 0 and 1 for ATTRS_33, and slots 0 to 2 for
	 * ATTRS_34. In each case the last constant equals the table's length minus one.
	 */
	public static final int ATTRS_33_INDEX_0=0;
	public static final int ATTRS_33_INDEX_1=1;
	public static final int ATTRS_34_INDEX_0=0;
	public static final int ATTRS_34_INDEX_1=1;
	public static final int ATTRS_34_INDEX_2=2;
	/**
	 * ATTRS_49 has exactly two entries, 2130968693 and 2130968694, and both positions are named.
	 * ATTRS_51 holds only 2130968693, the same value as ATTRS_49[0].
	 */
	public static final int ATTRS_49_INDEX_0=0;
	public static final int ATTRS_49_INDEX_1=1;
	/**
	 * ATTRS_50 has 17 entries, at indices 0 to 16. Names cover 0 through 12 and then 15 and 16.
	 * Slots 13 and 14, which hold 2130969605 and 2130969613, are left unnamed. INDEX_15 therefore
	 * reads 2130969625, and INDEX_16 reads the last entry, 2130969899.
	 */
	public static final int ATTRS_50_INDEX_0=0;
	public static final int ATTRS_50_INDEX_1=1;
	public static final int ATTRS_50_INDEX_2=2;
	public static final int ATTRS_50_INDEX_3=3;
	public static final int ATTRS_50_INDEX_4=4;
	public static final int ATTRS_50_INDEX_5=5;
	public static final int ATTRS_50_INDEX_6=6;
	public static final int ATTRS_50_INDEX_7=7;
	public static final int ATTRS_50_INDEX_8=8;
	public static final int ATTRS_50_INDEX_9=9;
	public static final int ATTRS_50_INDEX_10=10;
	public static final int ATTRS_50_INDEX_11=11;
	public static final int ATTRS_50_INDEX_12=12;
	public static final int ATTRS_50_INDEX_15=15;
	public static final int ATTRS_50_INDEX_16=16;
	/**
	 * ATTRS_51 is a single-entry table, so INDEX_0 is its only valid position. Any other index
	 * into it throws ArrayIndexOutOfBoundsException at run time.
	 */
	public static final int ATTRS_51_INDEX_0=0;
	/**
	 * ATTRS_55 has three entries (16843017, 16843264 and 2130969135), and these three constants
	 * name all of them in order.
	 */
	public static final int ATTRS_55_INDEX_0=0;
	public static final int ATTRS_55_INDEX_1=1;
	public static final int ATTRS_55_INDEX_2=2;
	/**
	 * ATTRS_70 and ATTRS_72 are fully covered: three names for the three entries of ATTRS_70, and
	 * five for the five entries of ATTRS_72. ATTRS_72_INDEX_4 reads the last value of ATTRS_72,
	 * 2130968670.
	 */
	public static final int ATTRS_70_INDEX_0=0;
	public static final int ATTRS_70_INDEX_1=1;
	public static final int ATTRS_70_INDEX_2=2;
	public static final int ATTRS_72_INDEX_0=0;
	public static final int ATTRS_72_INDEX_1=1;
	public static final int ATTRS_72_INDEX_2=2;
	public static final int ATTRS_72_INDEX_3=3;
	public static final int ATTRS_72_INDEX_4=4;
	/**
	 * ATTRS_74 has seven entries, and INDEX_0 to INDEX_6 name each of them.
	 * ATTRS_74[ATTRS_74_INDEX_2] gives 2130969009, the first entry after the 16843916 in slot 1.
	 */
	public static final int ATTRS_74_INDEX_0=0;
	public static final int ATTRS_74_INDEX_1=1;
	public static final int ATTRS_74_INDEX_2=2;
	public static final int ATTRS_74_INDEX_3=3;
	public static final int ATTRS_74_INDEX_4=4;
	public static final int ATTRS_74_INDEX_5=5;
	public static final int ATTRS_74_INDEX_6=6;
	/**
	 * ATTRS_75 has 22 entries, at indices 0 to 21. Names run from 0 to 16 and resume at 19. Slots
	 * 17 and 18, which hold 2130969605 and 2130969613, have no name. INDEX_19 reads 2130969688,
	 * and INDEX_21 reads the final entry, 2130969860.
	 */
	public static final int ATTRS_75_INDEX_0=0;
	public static final int ATTRS_75_INDEX_1=1;
	public static final int ATTRS_75_INDEX_2=2;
	public static final int ATTRS_75_INDEX_3=3;
	public static final int ATTRS_75_INDEX_4=4;
	public static final int ATTRS_75_INDEX_5=5;
	public static final int ATTRS_75_INDEX_6=6;
	public static final int ATTRS_75_INDEX_7=7;
	public static final int ATTRS_75_INDEX_8=8;
	public static final int ATTRS_75_INDEX_9=9;
	public static final int ATTRS_75_INDEX_10=10;
	public static final int ATTRS_75_INDEX_11=11;
	public static final int ATTRS_75_INDEX_12=12;
	public static final int ATTRS_75_INDEX_13=13;
	public static final int ATTRS_75_INDEX_14=14;
	public static final int ATTRS_75_INDEX_15=15;
	public static final int ATTRS_75_INDEX_16=16;
	public static final int ATTRS_75_INDEX_19=19;
	public static final int ATTRS_75_INDEX_20=20;
	public static final int ATTRS_75_INDEX_21=21;
	/**
	 * ATTRS_76 has four entries, starting with 16842766, and the four constants here name each
	 * one.
	 */
	public static final int ATTRS_76_INDEX_0=0;
	public static final int ATTRS_76_INDEX_1=1;
	public static final int ATTRS_76_INDEX_2=2;
	public static final int ATTRS_76_INDEX_3=3;
	/**
	 * ATTRS_77 has eleven entries, at indices 0 to 10. Its names start at 1 and skip 6, so slot 0
	 * (16843277) and slot 6 (2130969486) are unnamed, and INDEX_7 reads 2130969565.
	 */
	public static final int ATTRS_77_INDEX_1=1;
	public static final int ATTRS_77_INDEX_2=2;
	public static final int ATTRS_77_INDEX_3=3;
	public static final int ATTRS_77_INDEX_4=4;
	public static final int ATTRS_77_INDEX_5=5;
	public static final int ATTRS_77_INDEX_7=7;
	public static final int ATTRS_77_INDEX_8=8;
	public static final int ATTRS_77_INDEX_9=9;
	public static final int ATTRS_77_INDEX_10=10;
	/**
	 * ATTRS_78 has ten entries, and INDEX_0 through INDEX_9 cover all of them. The first four,
	 * INDEX_0 to INDEX_3, fall on the consecutive values 16843191 to 16843194.
	 */
	public static final int ATTRS_78_INDEX_0=0;
	public static final int ATTRS_78_INDEX_1=1;
	public static final int ATTRS_78_INDEX_2=2;
	public static final int ATTRS_78_INDEX_3=3;
	public static final int ATTRS_78_INDEX_4=4;
	public static final int ATTRS_78_INDEX_5=5;
	public static final int ATTRS_78_INDEX_6=6;
	public static final int ATTRS_78_INDEX_7=7;
	public static final int ATTRS_78_INDEX_8=8;
	public static final int ATTRS_78_INDEX_9=9;
	/**
	 * ATTRS_79 has 13 entries, at indices 0 to 12. Names cover 0 to 7 and then 11 and 12. Slots 8,
	 * 9 and 10 (2130969605, 2130969613 and 2130969678) are unnamed, and INDEX_11 reads 2130969688.
	 */
	public static final int ATTRS_79_INDEX_0=0;
	public static final int ATTRS_79_INDEX_1=1;
	public static final int ATTRS_79_INDEX_2=2;
	public static final int ATTRS_79_INDEX_3=3;
	public static final int ATTRS_79_INDEX_4=4;
	public static final int ATTRS_79_INDEX_5=5;
	public static final int ATTRS_79_INDEX_6=6;
	public static final int ATTRS_79_INDEX_7=7;
	public static final int ATTRS_79_INDEX_11=11;
	public static final int ATTRS_79_INDEX_12=12;
	/**
	 * ATTRS_80 has eleven entries, at indices 0 to 10, and only slot 5, which holds 2130968743,
	 * has no name. INDEX_10 reads the last value, 2130969901. That value is also the only entry of
	 * ATTRS_128 and the second entry of ATTRS_83.
	 */
	public static final int ATTRS_80_INDEX_0=0;
	public static final int ATTRS_80_INDEX_1=1;
	public static final int ATTRS_80_INDEX_2=2;
	public static final int ATTRS_80_INDEX_3=3;
	public static final int ATTRS_80_INDEX_4=4;
	public static final int ATTRS_80_INDEX_6=6;
	public static final int ATTRS_80_INDEX_7=7;
	public static final int ATTRS_80_INDEX_8=8;
	public static final int ATTRS_80_INDEX_9=9;
	public static final int ATTRS_80_INDEX_10=10;
	/**
	 * ATTRS_83 and ATTRS_84 each have two entries, and both are named. ATTRS_83 holds the values
	 * found at slots 5 and 10 of ATTRS_80. ATTRS_84 holds 2130969605 and 2130969613.
	 */
	public static final int ATTRS_83_INDEX_0=0;
	public static final int ATTRS_83_INDEX_1=1;
	public static final int ATTRS_84_INDEX_0=0;
	public static final int ATTRS_84_INDEX_1=1;
	/**
	 * ATTRS_86 and ATTRS_87 both have three entries, named 0 to 2. They differ only in slot 0
	 * (16843958 against 16842804); slots 1 and 2 read the same values in both.
	 */
	public static final int ATTRS_86_INDEX_0=0;
	public static final int ATTRS_86_INDEX_1=1;
	public static final int ATTRS_86_INDEX_2=2;
	public static final int ATTRS_87_INDEX_0=0;
	public static final int ATTRS_87_INDEX_1=1;
	public static final int ATTRS_87_INDEX_2=2;
	/**
	 * ATTRS_89 has five entries, and INDEX_0 to INDEX_4 name every one; ATTRS_89[ATTRS_89_INDEX_4]
	 * reads 2130969846.
	 */
	public static final int ATTRS_89_INDEX_0=0;
	public static final int ATTRS_89_INDEX_1=1;
	public static final int ATTRS_89_INDEX_2=2;
	public static final int ATTRS_89_INDEX_3=3;
	public static final int ATTRS_89_INDEX_4=4;
	/**
	 * ATTRS_102 has 36 entries, at indices 0 to 35. Names start at 1 and skip 29 and 30, so slot 0
	 * (16842931) and slots 29 and 30 (2130969605 and 2130969613) are unnamed. INDEX_28 reads
	 * 2130969413, and the next name, INDEX_31, reads 2130969691.
	 */
	public static final int ATTRS_102_INDEX_1=1;
	public static final int ATTRS_102_INDEX_2=2;
	public static final int ATTRS_102_INDEX_3=3;
	public static final int ATTRS_102_INDEX_4=4;
	public static final int ATTRS_102_INDEX_5=5;
	public static final int ATTRS_102_INDEX_6=6;
	public static final int ATTRS_102_INDEX_7=7;
	public static final int ATTRS_102_INDEX_8=8;
	public static final int ATTRS_102_INDEX_9=9;
	public static final int ATTRS_102_INDEX_10=10;
	public static final int ATTRS_102_INDEX_11=11;
	public static final int ATTRS_102_INDEX_12=12;
	public static final int ATTRS_102_INDEX_13=13;
	public static final int ATTRS_102_INDEX_14=14;
	public static final int ATTRS_102_INDEX_15=15;
	public static final int ATTRS_102_INDEX_16=16;
	public static final int ATTRS_102_INDEX_17=17;
	public static final int ATTRS_102_INDEX_18=18;
	public static final int ATTRS_102_INDEX_19=19;
	public static final int ATTRS_102_INDEX_20=20;
	public static final int ATTRS_102_INDEX_21=21;
	public static final int ATTRS_102_INDEX_22=22;
	public static final int ATTRS_102_INDEX_23=23;
	public static final int ATTRS_102_INDEX_24=24;
	public static final int ATTRS_102_INDEX_25=25;
	public static final int ATTRS_102_INDEX_26=26;
	public static final int ATTRS_102_INDEX_27=27;
	public static final int ATTRS_102_INDEX_28=28;
	public static final int ATTRS_102_INDEX_31=31;
	public static final int ATTRS_102_INDEX_32=32;
	public static final int ATTRS_102_INDEX_33=33;
	public static final int ATTRS_102_INDEX_34=34;
	public static final int ATTRS_102_INDEX_35=35;
	/**
	 * ATTRS_108 holds one value, so INDEX_0 is its only position.
	 */
	public static final int ATTRS_108_INDEX_0=0;
	/**
	 * ATTRS_111 has twelve entries, but only slot 0, which holds 16842948, is named.
	 */
	public static final int ATTRS_111_INDEX_0=0;
	/**
	 * ATTRS_112 and ATTRS_113 each hold a single value, so INDEX_0 is the only index that does not
	 * throw.
	 */
	public static final int ATTRS_112_INDEX_0=0;
	public static final int ATTRS_113_INDEX_0=0;
	/**
	 * ATTRS_116 has ten entries, and INDEX_0 to INDEX_9 cover them all. Its values rise by one
	 * each step, except for a jump from 2130968932 in slot 4 to 2130968934 in slot 5.
	 */
	public static final int ATTRS_116_INDEX_0=0;
	public static final int ATTRS_116_INDEX_1=1;
	public static final int ATTRS_116_INDEX_2=2;
	public static final int ATTRS_116_INDEX_3=3;
	public static final int ATTRS_116_INDEX_4=4;
	public static final int ATTRS_116_INDEX_5=5;
	public static final int ATTRS_116_INDEX_6=6;
	public static final int ATTRS_116_INDEX_7=7;
	public static final int ATTRS_116_INDEX_8=8;
	public static final int ATTRS_116_INDEX_9=9;
	/**
	 * ATTRS_118 has eight entries, at indices 0 to 7, and only slots 2 through 6 are named. Slots
	 * 0 and 1 (16843039 and 16843040) and slot 7 (2130969613) are unnamed, so INDEX_2 reads
	 * 16843840 and INDEX_6 reads 2130969605.
	 */
	public static final int ATTRS_118_INDEX_2=2;
	public static final int ATTRS_118_INDEX_3=3;
	public static final int ATTRS_118_INDEX_4=4;
	public static final int ATTRS_118_INDEX_5=5;
	public static final int ATTRS_118_INDEX_6=6;
	/**
	 * ATTRS_119 has 30 entries, at indices 0 to 29, and only slot 1, which holds 16842788, is
	 * unnamed. INDEX_0 reads 16842766 and INDEX_2 reads 16843078. INDEX_29 reads the last value,
	 * 2130969883, which is also the last entry of ATTRS_70.
	 */
	public static final int ATTRS_119_INDEX_0=0;
	public static final int ATTRS_119_INDEX_2=2;
	public static final int ATTRS_119_INDEX_3=3;
	public static final int ATTRS_119_INDEX_4=4;
	public static final int ATTRS_119_INDEX_5=5;
	public static final int ATTRS_119_INDEX_6=6;
	public static final int ATTRS_119_INDEX_7=7;
	public static final int ATTRS_119_INDEX_8=8;
	public static final int ATTRS_119_INDEX_9=9;
	public static final int ATTRS_119_INDEX_10=10;
	public static final int ATTRS_119_INDEX_11=11;
	public static final int ATTRS_119_INDEX_12=12;
	public static final int ATTRS_119_INDEX_13=13;
	public static final int ATTRS_119_INDEX_14=14;
	public static final int ATTRS_119_INDEX_15=15;
	public static final int ATTRS_119_INDEX_16=16;
	public static final int ATTRS_119_INDEX_17=17;
	public static final int ATTRS_119_INDEX_18=18;
	public static final int ATTRS_119_INDEX_19=19;
	public static final int ATTRS_119_INDEX_20=20;
	public static final int ATTRS_119_INDEX_21=21;
	public static final int ATTRS_119_INDEX_22=22;
	public static final int ATTRS_119_INDEX_23=23;
	public static final int ATTRS_119_INDEX_24=24;
	public static final int ATTRS_119_INDEX_25=25;
	public static final int ATTRS_119_INDEX_26=26;
	public static final int ATTRS_119_INDEX_27=27;
	public static final int ATTRS_119_INDEX_28=28;
	public static final int ATTRS_119_INDEX_29=29;
	/**
	 * ATTRS_121 has ten entries, and all ten positions are named; INDEX_0 reads 16843039 and
	 * INDEX_9 reads 2130969613.
	 */
	public static final int ATTRS_121_INDEX_0=0;
	public static final int ATTRS_121_INDEX_1=1;
	public static final int ATTRS_121_INDEX_2=2;
	public static final int ATTRS_121_INDEX_3=3;
	public static final int ATTRS_121_INDEX_4=4;
	public static final int ATTRS_121_INDEX_5=5;
	public static final int ATTRS_121_INDEX_6=6;
	public static final int ATTRS_121_INDEX_7=7;
	public static final int ATTRS_121_INDEX_8=8;
	public static final int ATTRS_121_INDEX_9=9;
	/**
	 * ATTRS_131 has 16 entries, at indices 0 to 15. Names run from 0 to 10 and then include 12 and
	 * 14. Slots 11 (16844165), 13 (2130969131) and 15 (2130969806) are unnamed. INDEX_12 reads
	 * 2130969122, and INDEX_14 reads 2130969751.
	 */
	public static final int ATTRS_131_INDEX_0=0;
	public static final int ATTRS_131_INDEX_1=1;
	public static final int ATTRS_131_INDEX_2=2;
	public static final int ATTRS_131_INDEX_3=3;
	public static final int ATTRS_131_INDEX_4=4;
	public static final int ATTRS_131_INDEX_5=5;
	public static final int ATTRS_131_INDEX_6=6;
	public static final int ATTRS_131_INDEX_7=7;
	public static final int ATTRS_131_INDEX_8=8;
	public static final int ATTRS_131_INDEX_9=9;
	public static final int ATTRS_131_INDEX_10=10;
	public static final int ATTRS_131_INDEX_12=12;
	public static final int ATTRS_131_INDEX_14=14;
	/**
	 * ATTRS_132 holds a single value, 2130969801, so INDEX_0 is its only valid position.
	 */
	public static final int ATTRS_132_INDEX_0=0;
	/**
	 * ATTRS_133 is the largest table here with named positions: 74 entries, at indices 0 to 73.
	 * Names cover 0 to 61 and 64 to 73. Slots 62 and 63, which hold 2130969605 and 2130969613, are
	 * unnamed. INDEX_61 reads 2130969552, and INDEX_64 reads 2130969667.
	 */
	public static final int ATTRS_133_INDEX_0=0;
	public static final int ATTRS_133_INDEX_1=1;
	public static final int ATTRS_133_INDEX_2=2;
	public static final int ATTRS_133_INDEX_3=3;
	public static final int ATTRS_133_INDEX_4=4;
	public static final int ATTRS_133_INDEX_5=5;
	public static final int ATTRS_133_INDEX_6=6;
	public static final int ATTRS_133_INDEX_7=7;
	public static final int ATTRS_133_INDEX_8=8;
	public static final int ATTRS_133_INDEX_9=9;
	public static final int ATTRS_133_INDEX_10=10;
	public static final int ATTRS_133_INDEX_11=11;
	public static final int ATTRS_133_INDEX_12=12;
	public static final int ATTRS_133_INDEX_13=13;
	public static final int ATTRS_133_INDEX_14=14;
	public static final int ATTRS_133_INDEX_15=15;
	public static final int ATTRS_133_INDEX_16=16;
	public static final int ATTRS_133_INDEX_17=17;
	public static final int ATTRS_133_INDEX_18=18;
	public static final int ATTRS_133_INDEX_19=19;
	public static final int ATTRS_133_INDEX_20=20;
	public static final int ATTRS_133_INDEX_21=21;
	public static final int ATTRS_133_INDEX_22=22;
	public static final int ATTRS_133_INDEX_23=23;
	public static final int ATTRS_133_INDEX_24=24;
	public static final int ATTRS_133_INDEX_25=25;
	public static final int ATTRS_133_INDEX_26=26;
	public static final int ATTRS_133_INDEX_27=27;
	public static final int ATTRS_133_INDEX_28=28;
	public static final int ATTRS_133_INDEX_29=29;
	public static final int ATTRS_133_INDEX_30=30;
	public static final int ATTRS_133_INDEX_31=31;
	public static final int ATTRS_133_INDEX_32=32;
	public static final int ATTRS_133_INDEX_33=33;
	public static final int ATTRS_133_INDEX_34=34;
	public static final int ATTRS_133_INDEX_35=35;
	public static final int ATTRS_133_INDEX_36=36;
	public static final int ATTRS_133_INDEX_37=37;
	public static final int ATTRS_133_INDEX_38=38;
	public static final int ATTRS_133_INDEX_39=39;
	public static final int ATTRS_133_INDEX_40=40;
	public static final int ATTRS_133_INDEX_41=41;
	public static final int ATTRS_133_INDEX_42=42;
	public static final int ATTRS_133_INDEX_43=43;
	public static final int ATTRS_133_INDEX_44=44;
	public static final int ATTRS_133_INDEX_45=45;
	public static final int ATTRS_133_INDEX_46=46;
	public static final int ATTRS_133_INDEX_47=47;
	public static final int ATTRS_133_INDEX_48=48;
	public static final int ATTRS_133_INDEX_49=49;
	public static final int ATTRS_133_INDEX_50=50;
	public static final int ATTRS_133_INDEX_51=51;
	public static final int ATTRS_133_INDEX_52=52;
	public static final int ATTRS_133_INDEX_53=53;
	public static final int ATTRS_133_INDEX_54=54;
	public static final int ATTRS_133_INDEX_55=55;
	public static final int ATTRS_133_INDEX_56=56;
	public static final int ATTRS_133_INDEX_57=57;
	public static final int ATTRS_133_INDEX_58=58;
	public static final int ATTRS_133_INDEX_59=59;
	public static final int ATTRS_133_INDEX_60=60;
	public static final int ATTRS_133_INDEX_61=61;
	public static final int ATTRS_133_INDEX_64=64;
	public static final int ATTRS_133_INDEX_65=65;
	public static final int ATTRS_133_INDEX_66=66;
	public static final int ATTRS_133_INDEX_67=67;
	public static final int ATTRS_133_INDEX_68=68;
	public static final int ATTRS_133_INDEX_69=69;
	public static final int ATTRS_133_INDEX_70=70;
	public static final int ATTRS_133_INDEX_71=71;
	public static final int ATTRS_133_INDEX_72=72;
	public static final int ATTRS_133_INDEX_73=73;
	/**
	 * ATTRS_134 has three entries, and all are named. Its first value, 16842804, is also the first
	 * value of ATTRS_17 and ATTRS_136, among others.
	 */
	public static final int ATTRS_134_INDEX_0=0;
	public static final int ATTRS_134_INDEX_1=1;
	public static final int ATTRS_134_INDEX_2=2;
	/**
	 * ATTRS_136 has nine entries, and INDEX_0 to INDEX_8 name each of them; INDEX_8 reads the last
	 * value, 2130969624.
	 */
	public static final int ATTRS_136_INDEX_0=0;
	public static final int ATTRS_136_INDEX_1=1;
	public static final int ATTRS_136_INDEX_2=2;
	public static final int ATTRS_136_INDEX_3=3;
	public static final int ATTRS_136_INDEX_4=4;
	public static final int ATTRS_136_INDEX_5=5;
	public static final int ATTRS_136_INDEX_6=6;
	public static final int ATTRS_136_INDEX_7=7;
	public static final int ATTRS_136_INDEX_8=8;


    /**
     * Each table is declared in the C-style form int NAME[], which Java treats the same as int[]
     * NAME. The final modifier fixes only which array the field refers to; the elements can still
     * be assigned. Every reader shares this one instance, so a write made anywhere is seen by all
     * readers. ATTRS_1 has 29 entries and no position constants above it.
     */
    public static final int ATTRS_1[] = new int[]{2130968661, 2130968668, 2130968669, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130968957, 2130968984, 2130968985, 2130969019, 2130969157, 2130969165, 2130969171, 2130969172, 2130969176, 2130969196, 2130969221, 2130969347, 2130969480, 2130969536, 2130969556, 2130969557, 2130969696, 2130969700, 2130969845, 2130969859};
    /**
     * ATTRS_2 and ATTRS_3 each hold one value. The 16842931 in ATTRS_2 also opens ATTRS_44,
     * ATTRS_69 and ATTRS_102. The 16843071 in ATTRS_3 is the first entry of ATTRS_27.
     */
    public static final int ATTRS_2[] = new int[]{16842931};
    public static final int ATTRS_3[] = new int[]{16843071};
    /**
     * ATTRS_4 is an empty array with length 0, so any index into it, including 0, throws
     * ArrayIndexOutOfBoundsException. A loop bounded by its length runs zero times.
     */
    public static final int ATTRS_4[] = new int[]{};
    /**
     * ATTRS_5 shares its first two values, 2130968661 and 2130968668, with the start of ATTRS_1.
     * Its last value, 2130969859, is also the last value of ATTRS_1.
     */
    public static final int ATTRS_5[] = new int[]{2130968661, 2130968668, 2130968824, 2130969157, 2130969700, 2130969859};
    public static final int ATTRS_6[] = new int[]{2130969050, 2130969203};
    /**
     * ATTRS_7 mixes the two sizes of value found throughout these tables: one value near 16.8
     * million, 16842994, followed by seven values just above 2.13 billion. Even values as high as
     * 2130969937 fit in a signed int, since they stay below 2147483647.
     */
    public static final int ATTRS_7[] = new int[]{16842994, 2130968736, 2130968739, 2130969336, 2130969337, 2130969476, 2130969629, 2130969637};
    /**
     * ATTRS_8 and ATTRS_124 hold the same six values in the same order, but they are separate
     * array objects. So == between them is false, and a write to one does not change the other,
     * while Arrays.equals reports them equal.
     */
    public static final int ATTRS_8[] = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * ATTRS_9 and ATTRS_10 both contain 16843161, at slot 1 and slot 0 respectively; ATTRS_125
     * holds that value alone.
     */
    public static final int ATTRS_9[] = new int[]{16842960, 16843161};
    public static final int ATTRS_10[] = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * ATTRS_11 is the first table with named positions: ATTRS_11_INDEX_0 to ATTRS_11_INDEX_8 map
     * onto its nine slots. Reordering entries here, or inserting one, changes what those constants
     * read.
     */
    public static final int ATTRS_11[] = new int[]{16842964, 16843919, 16844096, 2130969019, 2130969051, 2130969325, 2130969326, 2130969327, 2130969685};
    public static final int ATTRS_12[] = new int[]{2130969676, 2130969677, 2130969681, 2130969682};
    /**
     * ATTRS_13 holds three values, read through ATTRS_13_INDEX_0 to ATTRS_13_INDEX_2;
     * ATTRS_13_INDEX_2 reads 2130969323.
     */
    public static final int ATTRS_13[] = new int[]{2130969321, 2130969322, 2130969323};
    /**
     * ATTRS_14 is empty like ATTRS_4. Its length is 0, so only code that checks the length before
     * indexing avoids an exception.
     */
    public static final int ATTRS_14[] = new int[]{};
    public static final int ATTRS_15[] = new int[]{16843033, 2130969664, 2130969842, 2130969843};
    public static final int ATTRS_16[] = new int[]{16843074, 2130969836, 2130969837, 2130969838};
    public static final int ATTRS_17[] = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * ATTRS_18 has 22 entries. The last four values of ATTRS_131 (2130969122, 2130969131,
     * 2130969751 and 2130969806) all appear here in the same order, with other values between
     * them.
     */
    public static final int ATTRS_18[] = new int[]{16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968997, 2130968998, 2130968999, 2130969000, 2130969002, 2130969003, 2130969004, 2130969005, 2130969023, 2130969086, 2130969122, 2130969131, 2130969250, 2130969329, 2130969751, 2130969806};
    /**
     * ATTRS_19 holds well over a hundred entries and has no position constants, so finding one
     * entry means counting from the start. For example, slot 0 is 16842839, slot 1 is 16842926 and
     * slot 2 is 2130968578.
     */
    public static final int ATTRS_19[] = new int[]{16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968623, 2130968624, 2130968625, 2130968626, 2130968652, 2130968709, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968741, 2130968742, 2130968770, 2130968781, 2130968837, 2130968838, 2130968839, 2130968841, 2130968842, 2130968843, 2130968844, 2130968869, 2130968871, 2130968893, 2130968925, 2130968975, 2130968980, 2130968981, 2130968987, 2130968992, 2130969010, 2130969011, 2130969015, 2130969016, 2130969018, 2130969171, 2130969190, 2130969332, 2130969333, 2130969334, 2130969335, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969511, 2130969512, 2130969513, 2130969535, 2130969537, 2130969564, 2130969566, 2130969567, 2130969568, 2130969593, 2130969598, 2130969600, 2130969601, 2130969648, 2130969649, 2130969713, 2130969774, 2130969776, 2130969777, 2130969778, 2130969780, 2130969781, 2130969782, 2130969783, 2130969794, 2130969795, 2130969862, 2130969863, 2130969865, 2130969866, 2130969906, 2130969921, 2130969922, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130969928, 2130969929, 2130969930};
    /**
     * ATTRS_20 has 27 entries, all above two billion, ending with 2130969904 and 2130969905.
     */
    public static final int ATTRS_20[] = new int[]{2130968650, 2130968662, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130969173, 2130969174, 2130969249, 2130969405, 2130969409, 2130969487, 2130969490, 2130969904, 2130969905};
    /**
     * ATTRS_21 keeps 16843065 in slot 0, the one slot its position constants leave unnamed. Every
     * later slot, from 1 to 9, has a name.
     */
    public static final int ATTRS_21[] = new int[]{16843065, 2130969162, 2130969197, 2130969202, 2130969420, 2130969620, 2130969622, 2130969874, 2130969877, 2130969884};
    public static final int ATTRS_22[] = new int[]{2130968621, 2130968670, 2130969019, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969166, 2130969414, 2130969479, 2130969503, 2130969505, 2130969506, 2130969578};
    public static final int ATTRS_23[] = new int[]{16843072, 2130968899, 2130969215, 2130969605, 2130969613};
    /**
     * ATTRS_24 and ATTRS_118 open with the same five values, from 16843039 to 2130968695. So
     * ATTRS_24_INDEX_2 and ATTRS_118_INDEX_2 both read 16843840, even though they name different
     * tables.
     */
    public static final int ATTRS_24[] = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968701, 2130968702, 2130968703, 2130968704, 2130969139, 2130969352, 2130969353, 2130969354, 2130969503, 2130969505, 2130969506, 2130969510, 2130969605, 2130969613, 2130969619};
    public static final int ATTRS_25[] = new int[]{2130968630};
    public static final int ATTRS_26[] = new int[]{2130969563, 2130969616};
    /**
     * ATTRS_27 has 13 entries. Its last five values (2130968916, 2130968917, 2130968919,
     * 2130968920 and 2130968922) all appear in ATTRS_117, which also holds 2130968918 and
     * 2130968921 between them.
     */
    public static final int ATTRS_27[] = new int[]{16843071, 16843072, 2130968745, 2130968746, 2130968747, 2130968749, 2130968750, 2130968751, 2130968916, 2130968917, 2130968919, 2130968920, 2130968922};
    /**
     * ATTRS_28 is eleven consecutive values, from 2130968753 to 2130968763, each one greater than
     * the last.
     */
    public static final int ATTRS_28[] = new int[]{2130968753, 2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763};
    public static final int ATTRS_29[] = new int[]{16843016, 2130968767, 2130968768, 2130968769};
    /**
     * ATTRS_30 has 42 entries. The seven values below two billion fill slots 0 to 6, so
     * ATTRS_30_INDEX_7 is the first constant that reaches the higher range, at 2130968773.
     */
    public static final int ATTRS_30[] = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968773, 2130968774, 2130968778, 2130968779, 2130968782, 2130968783, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968797, 2130968798, 2130968799, 2130968801, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130969037, 2130969163, 2130969177, 2130969182, 2130969580, 2130969605, 2130969613, 2130969625, 2130969796, 2130969811};
    public static final int ATTRS_31[] = new int[]{2130968772, 2130968793, 2130968794, 2130968795, 2130969602, 2130969638, 2130969640};
    public static final int ATTRS_32[] = new int[]{2130969198, 2130969200, 2130969201};
    public static final int ATTRS_33[] = new int[]{2130968813, 2130968816};
    public static final int ATTRS_34[] = new int[]{2130968814, 2130969383, 2130969603};
    public static final int ATTRS_35[] = new int[]{2130968828, 2130968829, 2130968830, 2130968923, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969068, 2130969133, 2130969408, 2130969587, 2130969589, 2130969686, 2130969845, 2130969847, 2130969848, 2130969855, 2130969858, 2130969861};
    public static final int ATTRS_36[] = new int[]{2130969259, 2130969260};
    public static final int ATTRS_37[] = new int[]{16843173, 16843551, 16844359, 2130968631, 2130969245};
    public static final int ATTRS_38[] = new int[]{16843015, 2130968733, 2130968743, 2130968744};
    /**
     * ATTRS_39, ATTRS_40, ATTRS_42 and ATTRS_67 all share a long run of values starting at
     * 2130969261, but they are not equal. ATTRS_42 lacks 2130969279 and 2130969302, and ATTRS_67
     * lacks 2130969295. A position counted in one of these tables therefore cannot be reused on
     * another.
     */
    public static final int ATTRS_39[] = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968690, 2130968691, 2130968692, 2130968765, 2130968905, 2130968906, 2130968996, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969153, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969324, 2130969470, 2130969471, 2130969519, 2130969527, 2130969533, 2130969558, 2130969559, 2130969560, 2130969887, 2130969889, 2130969891, 2130969911};
    public static final int ATTRS_40[] = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968690, 2130968691, 2130968692, 2130968765, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968902, 2130968905, 2130968906, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969153, 2130969253, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969320, 2130969324};
    public static final int ATTRS_41[] = new int[]{2130968908, 2130969532};
    public static final int ATTRS_42[] = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968690, 2130968691, 2130968692, 2130968765, 2130968901, 2130968905, 2130968906, 2130968974, 2130968996, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969153, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969324, 2130969470, 2130969471, 2130969519, 2130969527, 2130969533, 2130969560, 2130969674, 2130969889, 2130969891};
    public static final int ATTRS_43[] = new int[]{2130969244, 2130969684};
    /**
     * ATTRS_44 holds 2130969307, 2130969317 and 2130969318, values that the long run in ATTRS_39
     * passes over between 2130969306 and 2130969319.
     */
    public static final int ATTRS_44[] = new int[]{16842931, 2130969256, 2130969257, 2130969258, 2130969307, 2130969317, 2130969318};
    public static final int ATTRS_45[] = new int[]{2130968649, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 2130969417};
    public static final int ATTRS_46[] = new int[]{2130968647, 2130968648, 2130968689, 2130968836, 2130969001, 2130969138, 2130969647, 2130969817};
    /**
     * ATTRS_47 holds only 2130969019. That value also appears in ATTRS_1, ATTRS_11, ATTRS_22,
     * ATTRS_48 and ATTRS_50, among others.
     */
    public static final int ATTRS_47[] = new int[]{2130969019};
    public static final int ATTRS_48[] = new int[]{2130968827, 2130969019, 2130969061, 2130969062, 2130969163, 2130969625, 2130969630};
    public static final int ATTRS_49[] = new int[]{2130968693, 2130968694};
    /**
     * ATTRS_50 has 17 entries. ATTRS_50_INDEX_4 reads 2130969019 here, and the unnamed slots 13
     * and 14 sit between ATTRS_50_INDEX_12 and ATTRS_50_INDEX_15.
     */
    public static final int ATTRS_50[] = new int[]{16842766, 2130968670, 2130968671, 2130968708, 2130969019, 2130969037, 2130969076, 2130969077, 2130969163, 2130969175, 2130969407, 2130969554, 2130969580, 2130969605, 2130969613, 2130969625, 2130969899};
    /**
     * ATTRS_51 holds a single value equal to ATTRS_49[0], so ATTRS_51_INDEX_0 and ATTRS_49_INDEX_0
     * both read 2130968693.
     */
    public static final int ATTRS_51[] = new int[]{2130968693};
    public static final int ATTRS_52[] = new int[]{2130969232, 2130969330};
    public static final int ATTRS_53[] = new int[]{2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129};
    public static final int ATTRS_54[] = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969121, 2130969130, 2130969131, 2130969132, 2130969896};
    public static final int ATTRS_55[] = new int[]{16843017, 16843264, 2130969135};
    /**
     * ATTRS_57 is ATTRS_56 without its middle entry, 16842960. Slot 1 therefore reads 16842960 in
     * ATTRS_56 but 16842961 in ATTRS_57.
     */
    public static final int ATTRS_56[] = new int[]{16842755, 16842960, 16842961};
    public static final int ATTRS_57[] = new int[]{16842755, 16842961};
    /**
     * ATTRS_58 holds twelve values, all in the lower range near 16.8 million.
     */
    public static final int ATTRS_58[] = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int ATTRS_59[] = new int[]{16843173, 16844052};
    public static final int ATTRS_60[] = new int[]{2130968633, 2130968705, 2130968727, 2130968924, 2130968945, 2130969191, 2130969192, 2130969193, 2130969194, 2130969501, 2130969582, 2130969583, 2130969584, 2130969913};
    public static final int ATTRS_61[] = new int[]{2130969352, 2130969353, 2130969354, 2130969503, 2130969505, 2130969506, 2130969508, 2130969510};
    /**
     * ATTRS_63 and ATTRS_65 below have the same length, 21, and share their first 16 values. They
     * differ in the last five: ATTRS_63 ends with 2130969915 to 2130969919, while ATTRS_65 ends
     * with 2130969914 to 2130969918. So slot 16 reads 2130969915 in ATTRS_63 but 2130969914 in
     * ATTRS_65.
     */
    public static final int ATTRS_62[] = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969137, 2130969470, 2130969472, 2130969887, 2130969889, 2130969891};
    public static final int ATTRS_63[] = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969137, 2130969470, 2130969472, 2130969889, 2130969891, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919};
    public static final int ATTRS_64[] = new int[]{2130968950, 2130968996, 2130969137, 2130969242, 2130969472, 2130969519, 2130969521, 2130969522, 2130969523, 2130969524, 2130969641, 2130969889};
    public static final int ATTRS_65[] = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968950, 2130969137, 2130969470, 2130969472, 2130969889, 2130969891, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918};
    public static final int ATTRS_66[] = new int[]{2130969137, 2130969472, 2130969473, 2130969474, 2130969491, 2130969493, 2130969494, 2130969893, 2130969894, 2130969895, 2130969908, 2130969909, 2130969910};
    public static final int ATTRS_67[] = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968690, 2130968691, 2130968692, 2130968765, 2130968905, 2130968906, 2130969153, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969319, 2130969324, 2130969406, 2130969411, 2130969419, 2130969423};
    public static final int ATTRS_68[] = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968985, 2130968990, 2130969412, 2130969623};
    public static final int ATTRS_69[] = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int ATTRS_70[] = new int[]{2130969195, 2130969199, 2130969883};
    public static final int ATTRS_71[] = new int[]{16843436, 16843437};
    public static final int ATTRS_72[] = new int[]{2130968663, 2130968664, 2130968665, 2130968666, 2130968670};
    public static final int ATTRS_73[] = new int[]{2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360};
    /**
     * ATTRS_74 has seven entries, all named by ATTRS_74_INDEX_0 to ATTRS_74_INDEX_6.
     */
    public static final int ATTRS_74[] = new int[]{16843296, 16843916, 2130969009, 2130969633, 2130969634, 2130969635, 2130969636};
    /**
     * ATTRS_75 has 22 entries. Slots 17 and 18 hold 2130969605 and 2130969613 and have no
     * constant, so ATTRS_75_INDEX_16 and ATTRS_75_INDEX_19 read 2130969580 and 2130969688.
     */
    public static final int ATTRS_75[] = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968933, 2130969019, 2130969176, 2130969178, 2130969179, 2130969180, 2130969183, 2130969184, 2130969580, 2130969605, 2130969613, 2130969688, 2130969689, 2130969860};
    public static final int ATTRS_76[] = new int[]{16842766, 2130968771, 2130969602, 2130969640};
    public static final int ATTRS_77[] = new int[]{16843277, 2130968670, 2130968961, 2130968962, 2130968963, 2130968964, 2130969486, 2130969565, 2130969935, 2130969936, 2130969937};
    /**
     * ATTRS_78 begins with the four values 16843191 to 16843194, which are also slots 1 to 4 of
     * ATTRS_75. So ATTRS_78_INDEX_0 and ATTRS_75_INDEX_1 both read 16843191.
     */
    public static final int ATTRS_78[] = new int[]{16843191, 16843192, 16843193, 16843194, 2130969213, 2130969225, 2130969226, 2130969233, 2130969234, 2130969239};
    public static final int ATTRS_79[] = new int[]{16843237, 2130968748, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130969580, 2130969605, 2130969613, 2130969678, 2130969688, 2130969689};
    /**
     * ATTRS_80 and ATTRS_38 both begin with 16843015 and 2130968733, after which their contents
     * differ.
     */
    public static final int ATTRS_80[] = new int[]{16843015, 2130968733, 2130968735, 2130968737, 2130968738, 2130968743, 2130968764, 2130968780, 2130969040, 2130969047, 2130969901};
    public static final int ATTRS_81[] = new int[]{2130969679, 2130969680};
    public static final int ATTRS_82[] = new int[]{2130968986, 2130968988, 2130968989, 2130968991, 2130969251};
    public static final int ATTRS_83[] = new int[]{2130968743, 2130969901};
    public static final int ATTRS_84[] = new int[]{2130969605, 2130969613};
    public static final int ATTRS_85[] = new int[]{2130969821, 2130969822, 2130969823, 2130969824, 2130969878, 2130969879, 2130969880};
    /**
     * ATTRS_86 and ATTRS_87 share the values 16844159 and 2130969329 in slots 1 and 2.
     */
    public static final int ATTRS_86[] = new int[]{16843958, 16844159, 2130969329};
    public static final int ATTRS_87[] = new int[]{16842804, 16844159, 2130969329};
    public static final int ATTRS_88[] = new int[]{2130968670, 2130968815, 2130969243};
    public static final int ATTRS_89[] = new int[]{2130969348, 2130969350, 2130969479, 2130969697, 2130969846};
    public static final int ATTRS_90[] = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int ATTRS_91[] = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968632, 2130968909, 2130969183, 2130969184, 2130969488, 2130969621, 2130969868};
    public static final int ATTRS_92[] = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969553, 2130969690};
    public static final int ATTRS_93[] = new int[]{2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429};
    public static final int ATTRS_94[] = new int[]{2130968635, 2130968638, 2130968996, 2130969469, 2130969471, 2130969519, 2130969558, 2130969559, 2130969560, 2130969889};
    public static final int ATTRS_95[] = new int[]{2130969492, 2130969495};
    public static final int ATTRS_96[] = new int[]{2130968645, 2130968947, 2130969253, 2130969430, 2130969470, 2130969626};
    public static final int ATTRS_97[] = new int[]{2130968965, 2130969254};
    public static final int ATTRS_98[] = new int[]{2130969748, 2130969749, 2130969750};
    public static final int ATTRS_99[] = new int[]{16843093, 16843097, 16843173, 2130969351, 2130969605};
    public static final int ATTRS_100[] = new int[]{2130968614, 2130968670, 2130969019, 2130969211, 2130969212, 2130969217, 2130969218, 2130969222, 2130969223, 2130969224, 2130969236, 2130969237, 2130969238, 2130969239, 2130969248, 2130969413};
    public static final int ATTRS_101[] = new int[]{2130969156, 2130969220, 2130969415, 2130969503, 2130969508, 2130969510, 2130969605, 2130969613};
    public static final int ATTRS_102[] = new int[]{16842931, 16842964, 16842973, 16843039, 2130968711, 2130968988, 2130968989, 2130969007, 2130969019, 2130969156, 2130969212, 2130969214, 2130969216, 2130969217, 2130969218, 2130969219, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969235, 2130969237, 2130969239, 2130969240, 2130969413, 2130969605, 2130969613, 2130969691, 2130969692, 2130969693, 2130969694, 2130969869};
    public static final int ATTRS_103[] = new int[]{2130968812, 2130969747};
    public static final int ATTRS_104[] = new int[]{2130968651, 2130968993, 2130968994, 2130968995, 2130969328, 2130969402, 2130969410, 2130969475, 2130969484, 2130969497, 2130969581, 2130969659, 2130969660, 2130969661, 2130969662, 2130969663, 2130969870, 2130969871, 2130969872};
    public static final int ATTRS_105[] = new int[]{16843126, 16843465, 2130969500};
    public static final int ATTRS_106[] = new int[]{2130969675};
    public static final int ATTRS_107[] = new int[]{16842972, 16843551, 2130969295, 2130969470, 2130969911};
    /**
     * ATTRS_108 holds only 2130969383, which is also slot 1 of ATTRS_34. ATTRS_108_INDEX_0 and
     * ATTRS_34_INDEX_1 therefore read the same value.
     */
    public static final int ATTRS_108[] = new int[]{2130969383};
    public static final int ATTRS_109[] = new int[]{2130969421, 2130969903};
    public static final int ATTRS_110[] = new int[]{2130969502, 2130969509};
    /**
     * ATTRS_111 has twelve entries, of which only slot 0, read through ATTRS_111_INDEX_0, is
     * named.
     */
    public static final int ATTRS_111[] = new int[]{16842948, 16842987, 16842993, 2130969078, 2130969079, 2130969080, 2130969081, 2130969082, 2130969255, 2130969579, 2130969646, 2130969665};
    public static final int ATTRS_112[] = new int[]{2130969205};
    public static final int ATTRS_113[] = new int[]{2130968700};
    public static final int ATTRS_114[] = new int[]{16842804, 16843087, 16843088, 2130968670, 2130968966, 2130968968, 2130969019, 2130969134, 2130969164, 2130969479, 2130969688, 2130969689, 2130969844};
    public static final int ATTRS_115[] = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968653, 2130968660, 2130968670, 2130968817, 2130968898, 2130968967, 2130969141, 2130969156, 2130969164, 2130969185, 2130969252, 2130969561, 2130969562, 2130969590, 2130969591, 2130969592, 2130969695, 2130969704, 2130969900, 2130969912};
    /**
     * ATTRS_116 is read through ATTRS_116_INDEX_0 to ATTRS_116_INDEX_9, covering all ten slots.
     */
    public static final int ATTRS_116[] = new int[]{2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938};
    public static final int ATTRS_117[] = new int[]{2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968922, 2130969605, 2130969613, 2130969688, 2130969689};
    public static final int ATTRS_118[] = new int[]{16843039, 16843040, 16843840, 2130968670, 2130968695, 2130968927, 2130969605, 2130969613};
    /**
     * ATTRS_119 has 30 entries. Only slot 1 lacks a constant, so inserting before it would move
     * every named slot from 2 upward.
     */
    public static final int ATTRS_119[] = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969154, 2130969155, 2130969246, 2130969247, 2130969422, 2130969818, 2130969819, 2130969820, 2130969825, 2130969826, 2130969827, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969839, 2130969840, 2130969841, 2130969874, 2130969875, 2130969876, 2130969881, 2130969882, 2130969883};
    public static final int ATTRS_120[] = new int[]{2130969643, 2130969644, 2130969645};
    public static final int ATTRS_121[] = new int[]{16843039, 2130968612, 2130968640, 2130968667, 2130968670, 2130968671, 2130969019, 2130969403, 2130969605, 2130969613};
    public static final int ATTRS_122[] = new int[]{16842930, 16843126, 16843131, 16843362, 2130969536};
    public static final int ATTRS_123[] = new int[]{16842960, 2130968907};
    public static final int ATTRS_124[] = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int ATTRS_125[] = new int[]{16843161};
    public static final int ATTRS_126[] = new int[]{2130968969};
    public static final int ATTRS_127[] = new int[]{16843044, 16843045, 16843074, 2130969628, 2130969658, 2130969709, 2130969710, 2130969714, 2130969828, 2130969829, 2130969830, 2130969873, 2130969885, 2130969886};
    public static final int ATTRS_128[] = new int[]{2130969901};
    public static final int ATTRS_129[] = new int[]{16842754, 16842994, 16843087};
    /**
     * ATTRS_130 has 27 entries and no position constants. Its values run consecutively from
     * 2130969717 to 2130969745, except that 2130969739 and 2130969742 are not present.
     */
    public static final int ATTRS_130[] = new int[]{2130969717, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969730, 2130969731, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969740, 2130969741, 2130969743, 2130969744, 2130969745};
    /**
     * ATTRS_131 has 16 entries, with names on slots 0 to 10, 12 and 14.
     */
    public static final int ATTRS_131[] = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969122, 2130969131, 2130969751, 2130969806};
    public static final int ATTRS_132[] = new int[]{2130969801};
    /**
     * ATTRS_133 has 74 entries. Any entry inserted before slot 73 shifts the values that all later
     * ATTRS_133_INDEX constants read.
     */
    public static final int ATTRS_133[] = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968948, 2130968949, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969046, 2130969048, 2130969049, 2130969052, 2130969158, 2130969159, 2130969160, 2130969161, 2130969167, 2130969168, 2130969169, 2130969170, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969529, 2130969530, 2130969531, 2130969550, 2130969551, 2130969552, 2130969605, 2130969613, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969701, 2130969702, 2130969703};
    public static final int ATTRS_134[] = new int[]{16842804, 2130969035, 2130969036};
    /**
     * ATTRS_135 has 30 entries and no position constants. It shares the run 2130968910 to
     * 2130968915 with ATTRS_1.
     */
    public static final int ATTRS_135[] = new int[]{16842927, 16843072, 2130968734, 2130968825, 2130968826, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914, 2130968915, 2130969347, 2130969349, 2130969404, 2130969413, 2130969477, 2130969478, 2130969536, 2130969696, 2130969698, 2130969699, 2130969845, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853, 2130969854, 2130969856, 2130969857};
    public static final int ATTRS_136[] = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670, 2130969624};
    public static final int ATTRS_137[] = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969887};
    public static final int ATTRS_138[] = new int[]{16842960, 2130968659, 2130968903, 2130968904, 2130969013, 2130969254, 2130969467, 2130969519, 2130969666, 2130969888, 2130969890};
    public static final int ATTRS_139[] = new int[]{2130968907, 2130969574, 2130969575, 2130969576, 2130969577};
    public static final int ATTRS_140[] = new int[]{16842752, 16842970, 2130969504, 2130969507, 2130969816};
    public static final int ATTRS_141[] = new int[]{16842964, 2130968670, 2130968671};
    /**
     * ATTRS_142 holds only 16842948. That is the first value of ATTRS_39, ATTRS_40, ATTRS_42,
     * ATTRS_67 and ATTRS_111.
     */
    public static final int ATTRS_142[] = new int[]{16842948};
    /**
     * ATTRS_143 is the last table: three values, all in the lower range, with no position
     * constants.
     */
    public static final int ATTRS_143[] = new int[]{16842960, 16842994, 16842995};


}
