package CyleLin.PLCKCCDetector;

/**
 * Where the subscript form of a consonant is written around its base.
 */
public class KhmerTypeset
{
	public static final int C_EAST_SUBSCRIPT = 1;
	public static final int C_SOUTH_SUBSCRIPT = 2;
	public static final int C_WEST_SUBSCRIPT = 3;
}
