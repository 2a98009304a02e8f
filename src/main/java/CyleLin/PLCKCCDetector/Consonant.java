package CyleLin.PLCKCCDetector;

/**
 * Khmer consonant, with the position its subscript form takes and the consonant of the other
 * series that has the same sound (itself when there is none).
 */
public class Consonant extends KhmerScript
{
	private int subPosition;
	private char coChar;

	public Consonant(char code, int subPosition, char coChar)
	{
		super(code, KCCBufferInfo.CONSONANT);
		this.subPosition = subPosition;
		this.coChar = coChar;
	}

	public int getSubPosition()
	{
		return subPosition;
	}

	public char getCoChar()
	{
		return coChar;
	}
}
