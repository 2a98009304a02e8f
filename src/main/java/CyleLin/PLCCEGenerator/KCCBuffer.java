package CyleLin.PLCCEGenerator;

import CyleLin.PLCKCCDetector.KhmerScript;

/**
 * One KCC as the rule engine reads it: the buffer filled by KCCDetector, a slot per
 * KCCBufferInfo entry.
 */
public class KCCBuffer {

	public KhmerScript[] kh;
}
