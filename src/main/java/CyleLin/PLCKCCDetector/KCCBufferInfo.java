package CyleLin.PLCKCCDetector;

/**
 * Slots of a KCC buffer, in the order reformKCC writes them. Each slot is also the terminator
 * state of the script stored in it; an independent vowel has its own state but is stored in the
 * CONSONANT slot.
 */
public class KCCBufferInfo
{
	public static final int CONSONANT = 0;
	public static final int ROBAT = 1;
	public static final int SUB_SCRIPT1 = 2;
	public static final int SUB_SCRIPT2 = 3;
	public static final int CONSONANT_SHIFTER = 4;
	public static final int ZWJ = 5;
	public static final int VOWEL = 6;
	public static final int VARIOUS_SIGN_1 = 7;
	public static final int VARIOUS_SIGN_2 = 8;
	public static final int OTHER_SUBSCRIPT = 9;
	public static final int OTHERS = 10;
	public static final int INDEPENDENT_VOWEL = 11;
	public static final int SIZE = 12;
}
