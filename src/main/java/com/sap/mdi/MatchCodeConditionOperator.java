package com.sap.mdi;

/**
 * Represents operator used in {@link MatchCodeCondition} class.
 * Used to define condition on specific field related with this operator
 *    (in {@link MatchCodeCondition} class).
 *
 */
public final class MatchCodeConditionOperator extends Type {
	private String operator;
    /**
     * Ids run from 0 to 8 in declaration order. Every constant except LESS_OR_EQUAL carries a
     * two-letter SAP operator code.
     */
    public final static MatchCodeConditionOperator EQUAL = new MatchCodeConditionOperator(0, "EQ", "Equal"); //<br>Example: 12345
    public final static MatchCodeConditionOperator NOT_EQUAL = new MatchCodeConditionOperator(1, "NE", "Not Equal"); // <br>Example: 12345
    public final static MatchCodeConditionOperator GREATER_THAN = new MatchCodeConditionOperator(2, "GE", "Greater Than");
    public final static MatchCodeConditionOperator LESS_THAN = new MatchCodeConditionOperator(3, "LT", "Less Than");
    /**
     * Built with the two-argument constructor, so getOperator returns null for it. Code that maps
     * operators to SAP codes must handle that null.
     */
    public final static MatchCodeConditionOperator LESS_OR_EQUAL =
		new MatchCodeConditionOperator(4, "Less or Equal"); // no SAP operator code assigned
    public final static MatchCodeConditionOperator CONTAINING_PATTERN = new MatchCodeConditionOperator(5, "CP", "Containing Pattern"); //<br>Example: 1*
    public final static MatchCodeConditionOperator NOT_CONTAINING_PATTERN =
		new MatchCodeConditionOperator(6, "NP", "Not containing Pattern"); // <br>Example: 1*
    public final static MatchCodeConditionOperator BETWEEN = new MatchCodeConditionOperator(7, "BT", "BeTween"); // <br>Example: 12345 to 67890
    public final static MatchCodeConditionOperator NOT_BETWEEN = new MatchCodeConditionOperator(8, "NB", "Not Between");

 /**
  * Type id constructor
  */
	protected MatchCodeConditionOperator (int id, String name) {
		// Leaves the operator null, so no SAP code is attached.
		super(id,name);
	}

 /**
  * Type id constructor
  */

	protected MatchCodeConditionOperator (int id, String operatorSAP, String name) {
		super(id,name);
		operator = operatorSAP;
	}


 /**
  * Returns the SAP operator code of this Type
  */
	String getOperator () {
		// Returns null for operators created without an SAP code.
		return operator;
	}
}
