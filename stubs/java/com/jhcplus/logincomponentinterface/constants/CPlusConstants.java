// Stands in for the CPlus login component's constants.
package com.jhcplus.logincomponentinterface.constants;

public class CPlusConstants {
    public static final String CPLUS_COMPONENT_NAME = "CPlusLogin";
}
