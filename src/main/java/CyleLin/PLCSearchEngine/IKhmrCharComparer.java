package CyleLin.PLCSearchEngine;

/**
 * Gives the cost of replacing one unit by another, from 0 (same) to 1.
 */
public interface IKhmrCharComparer {

	float FindDifferential(String Str1, String Str2) throws Exception;
}
