package CyleLin.PLCKCCDetector;

/**
 * A consonant written after COENG. The first subscript of a KCC takes SUB_SCRIPT1, the next one
 * SUB_SCRIPT2, and one typed after the vowel or a sign OTHER_SUBSCRIPT.
 */
public class Subscript extends KhmerScript
{
	public Subscript(char code)
	{
		super(code, KCCBufferInfo.SUB_SCRIPT1);
	}

	protected int getState(int currentState)
	{
		if (currentState == KCCBufferInfo.SUB_SCRIPT1) return KCCBufferInfo.SUB_SCRIPT2;
		if (currentState == KCCBufferInfo.VOWEL || currentState == KCCBufferInfo.VARIOUS_SIGN_1 || currentState == KCCBufferInfo.VARIOUS_SIGN_2) return KCCBufferInfo.OTHER_SUBSCRIPT;
		return KCCBufferInfo.SUB_SCRIPT1;
	}
}
