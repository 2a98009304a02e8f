package CyleLin.PLCKCCDetector;

/**
 * Base of every character object read from the character table. Each script knows its code and
 * the terminator state it takes in a KCC; the state is also the KCC buffer slot it is stored in.
 */
public abstract class KhmerScript
{
	protected char code;
	protected int state;

	public KhmerScript(char code, int state)
	{
		this.code = code;
		this.state = state;
	}

	public char getCode()
	{
		return code;
	}

	/**
	 * The state this script takes after the given one; subscripts and signs take the next free
	 * slot of their kind.
	 */
	protected int getState(int currentState)
	{
		return state;
	}

	/**
	 * Puts this script in the KCC buffer when the terminator graph allows it after the current
	 * state (or when the KCC is empty) and returns the next index with the new state. Otherwise
	 * the same index comes back and the KCC ends before this script. A script that is a KCC on its
	 * own (OTHERS) fills an empty KCC and returns the TERM state, which detectKCC consumes.
	 */
	public Ref_PLCKCCDetector_DetectTerminator detectTerminator(KhmerScript[] buffer, int currentState, int index, boolean[][] graph)
		throws Exception
	{
		Ref_PLCKCCDetector_DetectTerminator objDetectTerminator = new Ref_PLCKCCDetector_DetectTerminator();
		try
		{
			int newState = getState(currentState);
			if (newState == KCCBufferInfo.OTHERS)
			{
				if (currentState == -1)
				{
					buffer[KCCBufferInfo.OTHERS] = this;
					currentState = TerminatorGraphInfo.TERM;
				}
			}
			else if (currentState == -1 || graph[currentState][newState])
			{
				// an independent vowel is the base of its KCC
				if (newState == KCCBufferInfo.INDEPENDENT_VOWEL) buffer[KCCBufferInfo.CONSONANT] = this;
				else buffer[newState] = this;
				currentState = newState;
				index++;
			}
			objDetectTerminator.setIndex(index);
			objDetectTerminator.setCurrentState(currentState);
			objDetectTerminator.setKhmerScript(buffer);
			return objDetectTerminator;
		}
		catch (Exception ex)
		{
			throw new Exception(ex.getMessage()); // detectTerminator
		}
	}
}
