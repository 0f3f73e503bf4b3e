package com.lorrenex.trans.map;

import com.lorrenex.trans.serialize.axObjectInputStreamBase;
import com.lorrenex.trans.serialize.axObjectOutputStreamBase;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * A collection of map scripts
 */
public class axMapScriptArray implements axSerializable {
    static final long serialVersionUID = 1193894737853902961L;
    /**
     * Holds axMapScript entries only; get() and writeObject cast each element, so any other type
     * fails there.
     */
    ArrayList m_arrScripts = new ArrayList();

    /**
     * Return a script for a particular index
     *
     * @param i  index of script
     * @return  returns the script specified by the index
     */
    public axMapScript get(int i) {
        return (axMapScript) m_arrScripts.get(i);
    }

    /**
     * Return the number of scripts in this array
     *
     * @return number of scripts in array
     */
    public int size() {
        return m_arrScripts.size();
    }

    /**
     * Return an array of scripts in object array format
     *
     * @return object []
     */
    public Object[] toArray() {
        return m_arrScripts.toArray();
    }

    /**
     * Add a script to the array
     *
     * @param mapScript Script to add
     */
    public void add(axMapScript mapScript) {
        m_arrScripts.add(mapScript);
    }

    /**
     * Method used for serialization
     *
     * @param out  The output stream
     * @throws IOException Input/Output error
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        // The stream must be an axObjectOutputStreamBase; a plain ObjectOutputStream fails this
        // cast with ClassCastException.
        axObjectOutputStreamBase os = (axObjectOutputStreamBase) out;
        // The count goes first so readObject knows how many "Script" entries follow; both methods
        // must keep this order and these keys.
        os.writeInt("ScriptSize", m_arrScripts.size());
        for (int i = 0; i < m_arrScripts.size(); i++)
            os.writeObject("Script", (axMapScript) m_arrScripts.get(i));
    }

    /**
     * Method used for deserialization
     *
     * @param in   The input stream
     * @throws IOException Input/Output error
     * @throws ClassNotFoundException Class not found error
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        axObjectInputStreamBase is = (axObjectInputStreamBase) in;
        // The list is rebuilt so it holds exactly the ScriptSize entries read, in stored order; a
        // count of zero leaves it empty.
        m_arrScripts = new ArrayList();
        int size = is.readInt("ScriptSize");
        for (int i = 0; i < size; i++) {
            axMapScript mapScript = (axMapScript) is.readObject("Script");
            m_arrScripts.add(mapScript);
        }
    }

    /**
     * Return name of class
     *
     * @return class name
     */
    public String toString() {
        return "MapScriptArray";
    }

}
