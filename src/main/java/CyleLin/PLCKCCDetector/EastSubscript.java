package CyleLin.PLCKCCDetector;

/**
 * A subscript whose form is written on the east side of its base (KhmerTypeset.C_EAST_SUBSCRIPT).
 */
public class EastSubscript extends Subscript
{
	public EastSubscript(char code)
	{
		super(code);
	}
}
