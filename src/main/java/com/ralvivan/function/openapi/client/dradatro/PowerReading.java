/*
 * Wraps an OpticalInfo to expose wavelength, dBm and power, raw or formatted to two decimals.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PowerReading {
    OpticalInfo info;
    
    public PowerReading() {
        info = new OpticalInfo();
    }
    
    public int getWavelength() {
        return info.wavelength;
    }
    
    public double getDbm() {
        return info.dbm;
    }
    
    /**
     * Scales power to nanowatts: mW ×1000000, uW ×1000, nW or any other unit ×1; e.g. 0.25 mW
     * gives 250000.
     */
    public double getWatts() {
        int multi = 1;
        if (info.unit.equals("mW")) {
            multi = 1000000;
        } else if (info.unit.equals("uW")) {
            multi = 1000;
        }
        return info.watts * multi;
    }
    
    public String formatDbm() {
        return String.format("%.2fdBm", info.dbm);
    }
    
    public String formatWatts() {
        return String.format("%.2f%s", info.watts, info.unit);
    }

}
