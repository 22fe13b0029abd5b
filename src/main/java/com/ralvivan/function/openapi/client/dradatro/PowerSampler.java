/*
 * Takes one power reading at a wavelength through OpticalPortDriver, opening the port on first use
 * and switching only when the wavelength changes. It returns the shared PowerReading or null, and
 * stop turns off output and closes the port.
 */
package com.ralvivan.function.openapi.client.dradatro;

public class PowerSampler {
    private OpticalPortDriver opticalPort;
    private PowerReading reading;
    private boolean active;
    
    
    /**
     * 0 means no wavelength is selected, so the first sample always switches.
     */
    private int currentWavelength;
    
    public PowerSampler() {
        opticalPort = new OpticalPortDriver();
        reading = new PowerReading();
        active = false;
        this.currentWavelength = 0;
    }
    
    /**
     * 进行一次读数。如果读数有效，返回PowerReading对象；如果读数无效，返回null
     */
    public PowerReading sample(int wavelength) {
       
        try {
            if (!this.active) {
                opticalPort.open();
                this.active = true;
                Thread.sleep( 300);
            }
            // After a switch, one read is done and discarded before the kept read, giving the
            // meter 1600 ms in all.
            if (this.currentWavelength != wavelength) {
                opticalPort.switchWavelength(wavelength);
                this.currentWavelength = wavelength;
                Thread.sleep( 800);
                opticalPort.readInfo();
            }
            Thread.sleep( 800);
            reading.info = opticalPort.readInfo();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // The interrupt flag is set again so the calling thread can still see it; the caller
            // gets null.
            Thread.currentThread().interrupt();
            return null;
        }
        if (!reading.info.valid) {
            return null;
        }
        // The same object is returned each time, so a later sample overwrites values a caller
        // still holds.
        return reading;
    }
    
    public void stop() {
        if (this.active) {
            opticalPort.stopOutput();
        }
        this.currentWavelength = 0;
        opticalPort.close();
        this.active = false;
    }
}
