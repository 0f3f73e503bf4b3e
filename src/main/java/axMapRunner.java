/*
 * Opens the map runner dialog after setting the look and feel. It pulls LOG= and LICENSE= values
 * out of the arguments and joins the other arguments after the map name into one space-separated
 * string. It passes these, with the first argument as the map name, to axDlgMapRunner.
 */
import com.lorrenex.gui.axPlasticLook;
import com.lorrenex.trans.mapgui.axDlgMapRunner;

public final class axMapRunner{
	private axMapRunner(){
	}
	
    public static void main(String[] args){
        axPlasticLook.setLAF();
		String logParam = "";
		String licParam = "";
		String params = "";
		String s;
		try{
			for(int i = 0; i < args.length; i++){
				s = args[i];
				// Matching is by prefix, so any argument starting with LOG is read as the log
				// value, the first argument included. A LOG or LICENSE argument with no = stops
				// startup with an error.
				if(s.startsWith("LOG")){
					int j = s.indexOf('=');
					if(j < 0){
						throw new Exception("Missing = in parameter");
					}
					// The value follows the '=', so LOG=x yields "x".
					logParam = s.substring(j + 1);		
				}
				else if(s.startsWith("LICENSE")){
					int j = s.indexOf('=');
					if(j < 0){
						throw new Exception("Missing = in parameter");
					}
					licParam = s.substring(j + 1);		
				}
				else if(i > 0){
					// The other arguments after the map name are joined, separated by spaces.
					params += (params.length() > 0 ? " " : "") + s;
				}
			}
			String mapName = "";
		    if(args.length > 0){
				mapName = args[0];
			}
		    new axDlgMapRunner(mapName, logParam, licParam, params).setVisible(true);
		}
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Error: " + e.getMessage());
		} 
	}
}
