package CyleLin.PLCKCCDetector;

/**
 * MUUSIKATOAN or TRIISAP, which moves a consonant to the other series.
 */
public class ConsonantShifter extends KhmerScript
{
	public ConsonantShifter(char code)
	{
		super(code, KCCBufferInfo.CONSONANT_SHIFTER);
	}
}
