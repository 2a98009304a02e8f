package CyleLin.PLCKCCDetector;

/**
 * The terminator graph has a row and a column for each state (KCCBufferInfo slot); TERM is the
 * state of a script that makes a KCC on its own.
 */
public class TerminatorGraphInfo
{
	public static final int SIZE = KCCBufferInfo.SIZE;
	public static final int TERM = -2;
}
