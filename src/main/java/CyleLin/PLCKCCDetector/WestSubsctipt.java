package CyleLin.PLCKCCDetector;

/**
 * A subscript whose form is written on the west side of its base (KhmerTypeset.C_WEST_SUBSCRIPT).
 */
public class WestSubsctipt extends Subscript
{
	public WestSubsctipt(char code)
	{
		super(code);
	}
}
