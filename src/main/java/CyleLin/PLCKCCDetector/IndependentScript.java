package CyleLin.PLCKCCDetector;

/**
 * Khmer character that is a KCC on its own (KHAN, LAK, a lone COENG).
 */
public class IndependentScript extends KhmerScript
{
	public IndependentScript(char code)
	{
		super(code, KCCBufferInfo.OTHERS);
	}
}
