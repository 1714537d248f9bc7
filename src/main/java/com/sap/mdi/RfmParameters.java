package com.sap.mdi;

/**
 * Collection of RFM parameters.
 */
public final class RfmParameters extends BOCollection {
	/**
	 * Filtered views copy this parent, so their parameters still see the same function module.
	 */
	Rfm parent;

	RfmParameters() {
	}

	/**
	 * Returns the export parameters only.
	 */
	public RfmParameters getExportParameters() {
		// The filtered collections hold the same parameter objects, not copies. Table and changing
		// parameters appear in both the export and import views.
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isExport()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the import parameters only.
	 */
	public RfmParameters getImportParameters() {
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isImport()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the mandatory parameters only.
	 */
	public RfmParameters getMandatoryParameters() {
		// Every mandatory parameter is an import parameter, since export-only parameters are
		// always forced optional.
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isMandatory()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the optional parameters only.
	 */
	public RfmParameters getOptionalParameters() {
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isOptional()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the RFM parameter from the given index.
	 * @param index the index
	 */
	public RfmParameter getRfmParameter(int index) {
		return (RfmParameter) getItem(index);
	}

	/**
	 * Returns the RFM parameter with the given name.
	 * The name comparison is case insensitive. That means,
	 * the names are internally identified uppercase.
	 * @param name the unique name
	 */
	public RfmParameter getRfmParameter(String name) {
		// The name is uppercased before lookup, so callers may pass any case.
		return (RfmParameter) getItem(name.toUpperCase());
	}

	/**
	 * Returns the scalar parameters only.
	 * 
	 * @see com.sap.mdi.RfmParameter#isScalar()
	 */
	public RfmParameters getScalarParameters() {
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isScalar()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the structure parameters only.
	 * 
	 * @see com.sap.mdi.RfmParameter#isStructure()
	 */
	public RfmParameters getStructureParameters() {
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isStructure()) ps.add(p, p.getName());
		}
		return ps;
	}

	/**
	 * Returns the table parameters only.
	 * 
	 * @see com.sap.mdi.RfmParameter#isTable()
	 */
	public RfmParameters getTableParameters() {
		RfmParameters ps = new RfmParameters();
		ps.parent = parent;

		for (int i = 0; i < getSize(); i++) {
			RfmParameter p = getRfmParameter(i);
			if (p.isTable()) ps.add(p, p.getName());
		}
		return ps;
	}
}
