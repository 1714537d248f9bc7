package com.sap.mdi.uiservices;

import com.sap.mdi.GenericCollection;
import com.sap.mdi.GenericItem;
import com.sap.mdi.ObjectFactory;
import com.sap.mdi.ddtypes.DDDataelement;
import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mdi.ddtypes.DDField;
import com.sap.mdi.ddtypes.DDObject;
import com.sap.mdi.ddtypes.DDScalarField;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

/**
 * A class offering services to create a user interface from Dictionary information.
 *   - Methods of the UI-Services class allow to return field- and column-labels, quickinfos as well as
 *     inputvalues of a certain (bapi-) field. Specifically, these Services give information obtained from
 *     the Dictionary back to the developer. There are methods for fields of tables (i.e., 
 *     column label of AIRLINEID of BAPISFLDAT) as well as for dataelements (i.e., column label of S_CARR_ID).
 *   - Connection, repository and factories are held statically and shared by all instances.
 */
public class UIServices {

	/**
	 * All connection state is static: every constructor overwrites it for every existing instance.
	 */
	private static IRepository urepository = null;
	private static JCO.Client uclient = null;
	private static ObjectFactory uof;
	private static DDFactory ddf;
	/**
	 * Default data element name used by main().
	 */
	private static String name = "S_CARR_ID";
	
	/**
	 * Connects with empty logon parameters; any failure is only printed, and statics assigned
	 * before it stay set while later ones such as ddf may remain null.
	 */
	public UIServices(){
		try
		{
			uclient = null;
			System.out.println("\n\nVersion of the JCO-library:\n---------------------------\n" +
					JCO.getMiddlewareVersion());

			// Make a connection
			uclient =  JCO.createClient("", "", "", "", "", "");
			uclient.connect();
			urepository = JCO.createRepository("MYRepository", uclient);		
			uof = new ObjectFactory(uclient);		
			ddf = new DDFactory(uclient,urepository,uof);

			//Get attributes of a connection
			JCO.Attributes att = uclient.getAttributes();
			// Print connection attributes
			System.out.println("Connection attributes:\n----------------------\n" 
					+ att);
		} catch (Exception ex) {
			System.out.println("Caught an exception: \n" + ex);
			if (uclient != null) {
				uclient.disconnect();			
			}
		}
	}

	/**
	 * Constructors without a factory argument keep whatever static factory was set before.
	 */
	public UIServices(JCO.Client client, IRepository repository){
		uclient = client;
		urepository = repository;
	}

	public UIServices(JCO.Client client, IRepository repository, ObjectFactory objectfactory){
		uclient = client;
		urepository = repository;
		uof = objectfactory;
	}

	public UIServices(JCO.Client client, IRepository repository, DDFactory dictionaryfactory){
		uclient =client;
		urepository = repository;
		ddf = dictionaryfactory;
	}

	public UIServices(JCO.Client client, IRepository repository, ObjectFactory objectfactory, DDFactory dictionaryfactory){
		uclient = client;
		urepository = repository;
		uof = objectfactory;
		ddf = dictionaryfactory;
	}


	protected static IRepository getRepository(){
		return urepository;
	}

	protected static JCO.Client getConnection(){
		return uclient;
	}

	protected static ObjectFactory getObjectFactory(){
		return uof;
	}

/** 
* Field- and column-labels
*/
	
/**
 * Returns the field-label of a certain dataelement.
 * Falls back to shorter field texts if the longer ones are empty.
 * @param    dataelementName The name of the dataelement the user need its field label.
 * @return   The field-label of the dataelement.
 */
	public String getFieldLabel(String dataelementName){
		DDObject ddo = ddf.getDDObject(dataelementName);
		if(ddo instanceof DDDataelement){
			DDDataelement dde = (DDDataelement)ddo;
			String categ[] = dde.getFieldtexts();
			// Picks the last non-empty of the first three field texts, working down from index 2;
			// if all three are empty it returns categ[0], which is empty.
			int i = 2;
			while((i>0) && "".equals(categ[i]))
				i--;
			return categ[i];
		}else	
			return "";
	}
	
/**
 * Returns the field-label of a certain field of a certain table.
 * @param    tab The name of the table which holds the field.
 * @param    fieldName The name of the field of interest.
 * @return   The field-label of the field.
 */
	public String getFieldLabel(String tab, String fieldName){
		DDObject ddo = ddf.getDDObject(tab, fieldName);
		if(ddo instanceof DDField){
			DDField fie = (DDField)ddo;
			if(fie.getTypeKind()=="DDataelement"){
				String dataeleName = fie.getTypeName();
				// The two-argument constructor leaves the static ddf in place, so the nested
				// lookup uses the same dictionary factory.
				return (new UIServices(uclient,urepository)).getFieldLabel(dataeleName);
			}else
				return "";
		}else
			return "";
	}
	
/**
 * Returns the field-label of a certain dataelement.
 * @param    object The dataelement the user need its field label.
 * @return   The field-label of the dataelement.
 */
	public String getFieldLabel(DDObject object){
		if (object instanceof DDDataelement){
			DDDataelement dde = (DDDataelement)object;
			String categ[] = dde.getFieldtexts();
			// Like the lookup by name, this falls back to the shorter texts.
			int i = 2;
			while((i>0) && "".equals(categ[i]))
				i--;
			return categ[i];
		}
	return "";
	}

/**
 * Returns the column-label of a certain dataelement.
 * @param    dataelementName The name of the dataelement the user need its column label.
 * @return   The column-label of the dataelement.
 */
	public String getColumnLabel(String dataelementName){
		DDObject ddo = ddf.getDDObject(dataelementName);
		if(ddo instanceof DDDataelement){
			DDDataelement dde = (DDDataelement)ddo;
			return dde.getReptext();
		}else	
			return "";
	}

/**
 * Returns the column-label of a certain field of a certain table.
 * @param    tab The name of the table which holds the field.
 * @param    fieldName The name of the field of interest.
 * @return   The column-label of the field.
 */
	public String getColumnLabel(String tab, String fieldName){
		DDObject ddo = ddf.getDDObject(tab, fieldName);
		if(ddo instanceof DDField){
			DDField fie = (DDField)ddo;
			if(fie.getTypeKind()=="DDataelement"){
				String dataeleName = fie.getTypeName();
				return (new UIServices(uclient,urepository)).getColumnLabel(dataeleName);
			}else
				return "";
		}else
			return "";
	}

/** 
* Quickinfos
*/
	
/**
 * Returns the quickinfo of a certain dataelement.
 * @param    dataelementName The name of the dataelement the user need its quickinfo for.
 * @return   The quickinfo of the dataelement.
 */
		public String getQuickinfo(String dataelementName){
		DDObject ddo = ddf.getDDObject(dataelementName);
		if(ddo instanceof DDDataelement){
			DDDataelement dde = (DDDataelement)ddo;
			return dde.getDescription();
		}else	
			return "";
	}

/**
 * Returns the quickinfo of a certain field of a certain table.
 * @param    tab The name of the table which holds the field.
 * @param    fieldName The name of the field of interest.
 * @return   The quickinfo of the field.
 */
	public String getQuickinfo(String tab, String fieldName){
		DDObject ddo = ddf.getDDObject(tab, fieldName);
 		if(ddo instanceof DDField){
			DDField fie = (DDField)ddo;
			// Reads the field's own text, without going through its data element.
			return fie.getFieldtext();
		}else	
			return "";
	}

/**
 * Returns checktable information on a certain scalarfield  of a certain table.
 * @param tab The table in which the field is contained.
 * @param fieldName The fieldname of interest.
 * @return The internal name of an appropriate checktable which contains the possible
 * 			 field parameter values, or an empty string if the field is no scalarfield.
 */
	protected String getChecktable(String tab, String fieldName){
		DDObject ddo = ddf.getDDObject(tab, fieldName);
		if(ddo instanceof DDScalarField){
			DDScalarField sdde = (DDScalarField)ddo;
			// Non-scalar fields yield "", which getInputValues(tab, field) still passes on as a
			// checktable name.
			return sdde.getChecktable();
		}else	
			return "";

	}


/** 
* Fieldvalues
*/
	
/**
 * Returns the possible values of the checktable of interest.
 * @param checktableName The name of the checktable the input values are needed.
 * @return The collection of the possible input values of the field.
 */
	public GenericCollection getInputValues(String checktableName){
		GenericCollection gen = null;
		try
		{
			// On failure this returns null and leaves the shared static client, which every
			// instance uses, connected.
			gen = uof.getSapData().getGenericCollectionForCheckTable
			(checktableName);
		}	catch (Exception ex) {
			System.out.println("Caught an exception3: \n" + ex);
		}
		return gen;	
	}

/**
 * Returns the possible values of the checktable of interest.
 * @param tabname The name of the table which contains the field of interest.
 * @param fieldn The name of the field the input values are needed.
 * @return The collection of the possible input values of the field.
 */

	public GenericCollection getInputValues(String tabname, String fieldn){
		GenericCollection gen = null;
		try
		{
			gen = uof.getSapData().getGenericCollectionForCheckTable
			(getChecktable(tabname,fieldn));
		}	catch (Exception ex) {
			System.out.println("Caught an exception3 getInputValues: \n" 
			+ ex);
		}
		return gen;	
	}

	   public static void main(String[] args) {
		   try
			{

				UIServices useDD = new UIServices();
		   		String fieldLabel = useDD.getFieldLabel(name);
		   		System.out.println("FieldLabel:\n----------------------\n"
		   		+ fieldLabel);
		   		String fieldLabel2 = useDD.getFieldLabel("BAPISFLDAT","AIRLINEID");
		   		System.out.println("FieldLabel2:\n----------------------\n"
						+ fieldLabel2);
		   		String quickInfo = useDD.getQuickinfo(name);
		   		System.out.println("Quickinfo:\n----------------------\n"
					   	  +  quickInfo);
		   		String quickInfo2 = useDD.getQuickinfo("BAPISFLDAT","AIRLINEID");
		   		System.out.println("Quickinfo:2\n----------------------\n"
						  +  quickInfo2);
		   		String columnLabel = useDD.getColumnLabel(name);
		   		System.out.println("ColumnLabel:\n----------------------\n"
		   		+ columnLabel);
		   		String columnLabel2 = useDD.getColumnLabel("BAPISFLDAT","AIRLINEID");
		   		System.out.println("ColumnLabel:2\n----------------------\n"
		   		+ columnLabel2);

		   		// gen is null if the lookup failed, which getInputValues has printed; no values
		   		// follow then.
		   		GenericCollection gen = useDD.getInputValues("BAPISFLDAT","AIRLINEID");
		   	   	for (int i= 0;gen != null && i<gen.getSize();i++){
		   	   		GenericItem genIt = gen.getItem(i);
		   	   		System.out.println((genIt.getInternalCode()) + "\t"+ genIt.getDescription());
		   	   	}
			}
			catch (Exception ex) {
				System.out.println("Caught an exception: \n" + ex);
				if (uclient != null) {
					uclient.disconnect();			
				}
			}
	   }    
}
