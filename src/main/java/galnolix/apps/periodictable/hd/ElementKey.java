/*
 * Holds an element's number and type code; both getters index resource id arrays by type alone.
 */
package galnolix.apps.periodictable.hd;

/**
 * An element's number and type code (0 alkali metal ... 9 actinide), and the type's name and
 * colour resources.
 */
public class ElementKey	{

	/**
	 * Both arrays share one index, so their ten entries must stay in the same order; a type
	 * outside 0 to 9 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] TYPE_NAMES = {R.string.alkali_metal, R.string.alkaline_earth_metal,
			R.string.transition_metal, R.string.post_transition_metal, R.string.metalloid,
			R.string.reactive_nonmetal, R.string.halogen, R.string.noble_gas, R.string.lanthanide,
			R.string.actinide};
	private static final int[] TYPE_COLORS = {R.color.alkali_metal, R.color.alkaline_earth_metal,
			R.color.transition_metal, R.color.post_transition_metal, R.color.metalloid,
			R.color.reactive_nonmetal, R.color.halogen, R.color.noble_gas, R.color.lanthanide,
			R.color.actinide};

	public int number;
	public int type;

	public int getTypeRes()	{
		return TYPE_NAMES[type];
	}

	public int getColor()	{
		return TYPE_COLORS[type];
	}
}
