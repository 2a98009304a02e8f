package CyleLin.PLCCEGenerator;

/**
 * Columns of a rule row, one per part of a KCC, and the marks a rule or mapping may hold in
 * place of a character. In a rule, RIGHT_SAME matches whatever the KCC holds and RIGHT_NOT_EXIST
 * matches an empty part; in a mapping, RIGHT_SAME keeps the KCC's own part and RIGHT_NOT_EXIST
 * drops it.
 */
public class RuleConsInfo {

	public static final int CONSONANT = 0;
	public static final int SUBSCRIPT = 1;
	public static final int CONSONANT_SHIFTER = 2;
	public static final int VOWEL = 3;
	public static final int VARIOUS_SIGN = 4;

	public static final char RIGHT_SAME = '*';
	public static final char RIGHT_NOT_EXIST = '-';
	public static final char RIGHT_ALTERNATESOUND = '~';
}
