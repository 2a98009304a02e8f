package CyleLin.PLCSearchEngine;

import java.util.ArrayList;

/**
 * Weighted edit distance between two words over the units of the splitter: inserting or
 * deleting a unit costs 1, replacing one costs what the comparer gives.
 */
public class EditDistance {

	private IKhmrCharSpliter objKhmrCharSpliter;
	private IKhmrCharComparer objKhmrCharComparer;

	public EditDistance() throws Exception {
		try {
			objKhmrCharSpliter = new KhmrCharSpliter();
			objKhmrCharComparer = new KhmrCharComparer();
		} catch (Exception ex) {
			throw new Exception(toString() + " -error- Public Sub New()" + "\n" + "-------------------------" + "\n" + ex.getMessage());
		}
	}

	public IKhmrCharSpliter getKhmrCharSpliter() {
		return objKhmrCharSpliter;
	}

	/**
	 * Returns the distance as a share of the longer word's unit count, from 0 (same) to 1. Once
	 * every path is past limit the share of the best one is returned, which is above limit.
	 */
	public float FindDifferentialPercent(String Str1, String Str2, float limit) throws Exception {
		try {
			ArrayList units1 = objKhmrCharSpliter.Split(Str1);
			ArrayList units2 = objKhmrCharSpliter.Split(Str2);
			int length = Math.max(Math.max(units1.size(), units2.size()), 1);
			float[] previous = new float[units2.size() + 1];
			float[] current = new float[units2.size() + 1];
			for (int j = 0; j <= units2.size(); j++) {
				previous[j] = j;
			}
			for (int i = 1; i <= units1.size(); i++) {
				current[0] = i;
				float best = current[0];
				for (int j = 1; j <= units2.size(); j++) {
					float replace = previous[j - 1] + objKhmrCharComparer.FindDifferential(units1.get(i - 1).toString(), units2.get(j - 1).toString());
					current[j] = Math.min(replace, Math.min(previous[j], current[j - 1]) + 1);
					best = Math.min(best, current[j]);
				}
				if (best / length > limit) {
					return best / length;
				}
				float[] swap = previous;
				previous = current;
				current = swap;
			}
			return previous[units2.size()] / length;
		} catch (Exception ex) {
			throw new Exception(toString() + " -error- Public Function FindDifferentialPercent(String, String, Single) Single" + "\n" + "-------------------------" + "\n" + ex.getMessage());
		}
	}
}
