/*
 * Sets the look and feel, then opens the map editor window with the first argument as the map file
 * name, or an empty name when none is given.
 */
import com.lorrenex.gui.axPlasticLook;
import com.lorrenex.trans.mapgui.axMapGuiManager;

public final class axMapEditor {

	void run(String[] args){
		try{
			String mapFileName = "";
			if(args.length > 0){
				mapFileName = args[0];
			}
			axMapGuiManager guiManager = new axMapGuiManager();
			guiManager.startup(mapFileName);
			guiManager.setVisible(true);
		}
		catch(Exception e){
			System.out.println("Error: " + e.toString());
		} 
	}

	public static void main(String[] args){
		axPlasticLook.setLAF();
		new axMapEditor().run(args);
	}
}
