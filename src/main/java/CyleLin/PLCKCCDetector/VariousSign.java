package CyleLin.PLCKCCDetector;

/**
 * Sign written over or after a KCC. ROBAT takes its own slot; the other signs take VARIOUS_SIGN_1,
 * then VARIOUS_SIGN_2. An Omittable sign is left out of the Chhaya Encoding key.
 */
public class VariousSign extends KhmerScript
{
	public boolean Omittable;

	public VariousSign(char code, boolean omittable)
	{
		super(code, code == KhmerCharacterSet.ROBAT ? KCCBufferInfo.ROBAT : KCCBufferInfo.VARIOUS_SIGN_1);
		Omittable = omittable;
	}

	protected int getState(int currentState)
	{
		if (state == KCCBufferInfo.VARIOUS_SIGN_1 && currentState == KCCBufferInfo.VARIOUS_SIGN_1) return KCCBufferInfo.VARIOUS_SIGN_2;
		return state;
	}
}
