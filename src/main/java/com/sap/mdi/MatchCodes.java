package com.sap.mdi;

/**
 * Strategy class to access MatchCodes
 * @see MatchCode
 *
 */
public final class MatchCodes {
	SmartCollection codes = new SmartCollection();
	String objectType;
	String objectName;
	String methodName;
	String parameterName;
	String fieldName;
	ObjectFactory bof;

	MatchCodes() {
	}
  /**
 *    Used in initialization procedures
 */
    
	void add (MatchCode newMatchCode) {
		// Keyed by getName() as returned. exists and getMatchCode(String) upper-case their
		// argument, so only upper-case keys are found.
		codes.add(newMatchCode,newMatchCode.getName());
    }
/**
 * checks whether MatchCodes collection has a MatchCode with the name provided
 * @param codeName Name of Match Code
 */

    public boolean exists (String codeName) {
    // A null codeName throws NullPointerException.
    return codes.exists(codeName.toUpperCase());
    }

/**
* returns MatchCode object according to it's index in collection
* @param index index of a MatchCode
*/
  public MatchCode getMatchCode (int index) {
		  return (MatchCode)codes.getItem(index);
    }

     /**
* returns MatchCode object according to it's name
* @param codeName Name of Match Code
*/
  public MatchCode getMatchCode (String codeName) {
		  return (MatchCode)codes.getItem(codeName.toUpperCase());
    }
     
	public int getSize() {
		return codes.getSize();
  }
}
