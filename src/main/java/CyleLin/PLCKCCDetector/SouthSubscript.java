package CyleLin.PLCKCCDetector;

/**
 * A subscript whose form is written on the south side of its base (KhmerTypeset.C_SOUTH_SUBSCRIPT).
 */
public class SouthSubscript extends Subscript
{
	public SouthSubscript(char code)
	{
		super(code);
	}
}
