package persistence;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Serializator.java
 *
 * Metodos estaticos de persistencia de objetos mediante serializacion.
 * Actualmente se escribe en ficheros binarios.
 */
public class Serializator {

  /**
   * Metodo estatico de serializacion. A partir de un objeto, lo escribe en un
   * array de bytes, y lo copia al fichero especificado.
   * @param object Objeto a guardar
   * @param file Fichero físico a escribir
   * @return true si el objeto se escribio; false si no es serializable o falla la escritura.
   */
   public static boolean pushObject(Object object, File file) {
      
       ByteArrayOutputStream bs = null;
       ObjectOutputStream os = null;
       byte bytes[] = null;
       
       // Codifico el objeto a un array de bytes
       try {
           bs = new ByteArrayOutputStream();
           os = new ObjectOutputStream(bs);
           os.writeObject(object);
           os.close();
           bytes = bs.toByteArray();
    
       } catch (IOException e) {
           e.printStackTrace();
           object = null;
       } 
         
       // Copio el array de bytes a un fichero
       return Serializator.copyMemoryToFile(bytes, file.getAbsolutePath());
   }
  
    /**
     * Metodo que muestra por la salida estandar (consola) el contenido de una
     * tabla Java.
     * @param hashtable La tabla a mostrar
     */
    protected static void printHashTable(Hashtable hashtable) {
        
        Enumeration keys = hashtable.keys();
        Object e = null;
            
        while(keys.hasMoreElements()) {
            e = keys.nextElement();         
            System.out.println("[  " + e + "   |   " + hashtable.get(e) + "  ]");
        }
    }

    
   /**
    * Metodo estatico de deserializacion. 
    * Copia el contenido de un fichero a un array de bytes, y lo convierte a un
    * objeto.
    * @param file Fichero físico a leer.
    * @return Object obtenido por deserialización.
    */
   public static Object popObject(Object object, File file) {

       // Copio el fichero a un array de bytes
       byte bytes[] = Serializator.copyFileToMemory(file.getAbsolutePath());

       if(bytes==null) { 
           object = null; 
       } else {

           ByteArrayInputStream bs = new ByteArrayInputStream(bytes);
           ObjectInputStream is;
           
           // Deserializo el array de bytes a un objeto
           try {
               is = new ObjectInputStream(bs);
               object = is.readObject();
               is.close();

           } catch (IOException e) {
               e.printStackTrace();
               object = null;
           } catch (ClassNotFoundException e) {
               e.printStackTrace();
               object = null;      
           } catch (NullPointerException ne) {
               ne.printStackTrace();
               object = null;
           }
    
       }  
       
       return object;
   }
 
   /**
    * Copy a byte vector to disk.
    * @param bytes Array imagen de los datos
    * @param nombreFichero Nombre del fichero a almacenar el array
    * @return true si el array se escribio entero.
    */
    private static boolean copyMemoryToFile(byte bytes[], String nombreFichero) {
        FileOutputStream fileOut = null;
        BufferedOutputStream buffer = null;
        

        if(bytes != null) {
            try {
                fileOut = new FileOutputStream(nombreFichero);
                buffer = new BufferedOutputStream(fileOut);
                buffer.write(bytes);
                buffer.flush();
                buffer.close();
                return true;

            } catch(IOException e) {
                e.printStackTrace();
            } finally {
                try { 
                    if (buffer != null) buffer.close(); 
                } catch (IOException e) { 
                    e.printStackTrace(); 
                }
            }
        }
        return false;
    }

   /**
    * Copia un fichero en disco, a un vector en memoria.
    * Si el fichero no existe lo crea vacio y devuelve null.
    * @param nombreFichero Nombre del fichero a copiar
    * @return Array imagen de los datos
    */
    private static byte[] copyFileToMemory(String nombreFichero) {
        byte contenidoDelFichero[] = null;

        File theFile = new File(nombreFichero);
        
        if(theFile.exists()) {

           FileInputStream theFIS = null;
           BufferedInputStream theBIS = null;
           
           byte buffer[] = new byte[8192];  // temporary bytebuffer
           int leido = 0;             // bytes read

           // the bytearrayoutputstream
           ByteArrayOutputStream theBOS = new ByteArrayOutputStream();

           try { 
               theFIS = new FileInputStream(theFile);
               theBIS  = new BufferedInputStream(theFIS);

               // Reads the bytes in
               while ( (leido=theBIS.read(buffer))>=0 ) { 
                   // writes them out
                   theBOS.write(buffer, 0, leido);    
               }

               // We obtain the bytearray that contains the bytes
               contenidoDelFichero = theBOS.toByteArray();
               theBOS.reset();    
               theBOS.close();
               
           } catch (IOException e) {
               e.printStackTrace();
           } finally {
               try { 
                   if (theBIS != null) { 
                       theBIS.close(); 
                   } 
               } catch (IOException e) {
                   e.printStackTrace();
               }
           }        
        } else {    
            try {
                theFile.createNewFile();
                
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        
        return contenidoDelFichero;  
    }
}
