package CyleLin.PLCSearchEngine;

import java.util.ArrayList;

/**
 * Splits Khmer text into the units that edit distance compares.
 */
public interface IKhmrCharSpliter {

	ArrayList Split(String Text) throws Exception;
}
