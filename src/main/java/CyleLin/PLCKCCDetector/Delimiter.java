package CyleLin.PLCKCCDetector;

/**
 * Any character that is not in the character table (space, Latin letter, digit...): a KCC on its
 * own.
 */
public class Delimiter extends KhmerScript
{
	public Delimiter(char code)
	{
		super(code, KCCBufferInfo.OTHERS);
	}
}
