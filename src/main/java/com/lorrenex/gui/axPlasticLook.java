/*
 * Registers the three Plastic look-and-feel variants and picks one by operating system. It applies
 * narrow-button and system-font options only when a Plastic look is active. If the library class
 * cannot be set, it falls back to the platform look, and if that fails too, the current look is
 * kept. Call it before building components, since existing ones keep their old UI.
 */
package com.lorrenex.gui;

import javax.swing.UIManager;

/**
 * This is a helper class to set the Plastic look and feel,
 * falling back to the system look and feel.
 */


public class axPlasticLook 
{
    private axPlasticLook()            
    {
            
    }

    public static void setLAF()
    {
        UIManager.installLookAndFeel("Plastic", "com.jgoodies.plaf.plastic.PlasticLookAndFeel");
        UIManager.installLookAndFeel("Plastic3D", "com.jgoodies.plaf.plastic.Plastic3DLookAndFeel");
        UIManager.installLookAndFeel("PlasticXP", "com.jgoodies.plaf.plastic.PlasticXPLookAndFeel");

        String laf_name = "com.jgoodies.plaf.plastic.PlasticLookAndFeel";
        String osName = System.getProperty("os.name").toLowerCase();
        // Windows and Linux names get the XP variant; any other OS name keeps plain Plastic.
        if(osName.indexOf("windows")!=-1 || osName.indexOf("linux")!=-1)
            laf_name = "com.jgoodies.plaf.plastic.PlasticXPLookAndFeel";

        try
        {
            UIManager.setLookAndFeel(laf_name);

            // Checks the active look's name, so the Plastic-only options are set only when the
            // switch took effect.
            if (UIManager.getLookAndFeel().getName().indexOf("Plastic") != -1)
            {
                UIManager.put("jgoodies.useNarrowButtons", "true");
                UIManager.put("Application.useSystemFontSettings",
                              "true");
            }

        }
        catch (Exception e)
        {
            // A missing library class or any other failure in the try block switches to the
            // platform's own look.
            setSystemLAF();
        }
    }

    public static void setSystemLAF()
    {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch (Exception e)
        {
        }
    }

}
