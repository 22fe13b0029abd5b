/*
 * Mutable result of one optical read: validity, wavelength in nm (default 1490), dBm, power value
 * and its unit.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class OpticalInfo {
    
    public boolean valid = false;
    public int wavelength = 1490;
    public double dbm = 0f;
    public double watts = 0f;
    public String unit = "mW";
    
    public String toString() {
        return "OPInfo [" + valid + ", " + wavelength + "nm"
                + ", dBm=" + dbm  
                + ", watt=" + watts + unit +"]";
    }

}
