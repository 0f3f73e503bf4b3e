/*
 * Sends every byte written to this stream to Console.print as a String made with the platform
 * default charset; flush and close do nothing.
 */
import java.io.IOException;
import java.io.OutputStream;

public class ConsoleOutputStream extends OutputStream{
    private byte[] littlebuf = new byte[1];
	
    public ConsoleOutputStream(){
	}
	
	
	public void write(int b) throws IOException{
 		littlebuf[0] = (byte)b;
		Console.print(new String(littlebuf, 0, 1));
	}
	
    public void write(byte[] b) throws IOException{
		Console.print(new String(b, 0, b.length));
	}
	
	public void write(byte[] b, int off, int len) throws IOException{
		Console.print(new String(b, off, len));
	}
	
	public void flush() throws IOException{
	}
	
	public void close() throws IOException{
	}

}
