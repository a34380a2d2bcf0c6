/*
 * Loads data through a GET via Connector, or from bundled resources, and turns it into an int, a
 * catalog or an image. Each network method opens its own connection and fails on any status other
 * than 200. It then closes stream and connection in finally and requests garbage collection twice.
 * Failures are printed and return 0 or null, except that fetchInt rethrows a SecurityException.
 */
package unnamed;

import Main.CatalogMidlet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class NetworkLoader {

   public static int fetchInt(String url) {
      InputStream in = null;
      ByteArrayOutputStream buffer = null;
      int result = 0;

      try {
         HttpConnection connection = (HttpConnection)Connector.open(url);

         try {
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Type", "text/html");
            int responseCode;
            if((responseCode = connection.getResponseCode()) != 200) {
               throw new IOException("http response = " + responseCode);
            }

            // getLength is -1 when no length is sent; then the body is read to end of stream.
            // Otherwise at most length bytes are read, e.g. length 2 with body "42\n" stops before
            // the newline.
            int length = (int)connection.getLength();
            in = connection.openInputStream();
            String text;
            buffer = new ByteArrayOutputStream();
            int read;
            if(length != -1) {
               int remaining = length;
               while(remaining > 0 && (read = in.read()) != -1) {
                  buffer.write(read);
                  remaining--;
               }
            } else {
               while((read = in.read()) != -1) {
                  buffer.write(read);
               }
            }
            text = new String(buffer.toByteArray());

            // The bytes are decoded with the default charset. Text that is not a plain integer
            // throws NumberFormatException; the outer catch prints it and result stays 0.
            result = Integer.parseInt(text);
         } finally {
            try {
               if(buffer != null) {
                  buffer.close();
               }
            } catch (Exception e) {
               ;
            }

            try {
               if(in != null) {
                  in.close();
               }
            } catch (Exception e) {
               ;
            }

            try {
               if(connection != null) {
                  connection.close();
               }
            } catch (Exception e) {
               ;
            }

            System.gc();
            System.gc();
         }
      } catch (SecurityException e) {
         // Passed on so the caller sees the denied permission rather than the default 0.
         throw e;
      } catch (Exception e) {
         e.printStackTrace();
      }

      return result;
   }

   /**
    * Adds 5 to progress after opening and 5 more after the checks, before readCatalog adds its own
    * steps. A response without a positive Content-Length counts as an error and gives null.
    */
   public static Category fetchCatalog(String url, ProgressBar progress) {
      InputStream in = null;

      try {
         HttpConnection connection = (HttpConnection)Connector.open(url);

         try {
            progress.setProgress(progress.getProgress() + 5);
            connection.setRequestMethod("GET");
            connection.setRequestProperty("Content-Encoding", "UTF8");
            int responseCode;
            if((responseCode = connection.getResponseCode()) != 200) {
               throw new IOException("http response = " + responseCode);
            }

            if((int)connection.getLength() <= 0) {
               throw new IOException("Content length is missing");
            }

            progress.setProgress(progress.getProgress() + 5);
            in = connection.openInputStream();
            // With checkStop true, the parser runs names through TextCodec.reorder.
            return CatalogXml.readCatalog(in, progress, true);
         } finally {
            try {
               if(in != null) {
                  in.close();
               }
            } catch (Exception e) {
               ;
            }

            try {
               if(connection != null) {
                  connection.close();
               }
            } catch (Exception e) {
               ;
            }

            System.gc();
            System.gc();
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Parses the bundled CatalogXML resource with reordering on, as fetchCatalog does. It catches
    * Throwable, so even an Error during parsing ends in null.
    */
   public static Category loadCatalogResource(ProgressBar progress) {
	   InputStream in = null;

	   try {
		   in = CatalogMidlet.getDataResource("CatalogXML");
		   return CatalogXml.readCatalog(in, progress, true);
	   } catch (Throwable e) {
		   e.printStackTrace();
	   } finally {
		   try {
			   if(in != null) {
				   in.close();
			   }
		   } catch (Exception e) {
			   ;
		   }
	   }

	   System.gc();
	   System.gc();
	   return null;
   }
   
   public static Bitmap fetchImage(String url) {
      DataInputStream in = null;

      try {
         HttpConnection connection = (HttpConnection)Connector.open(url);

         try {
            connection.setRequestMethod("GET");
            int responseCode;
            if((responseCode = connection.getResponseCode()) != 200) {
               throw new IOException("http response = " + responseCode);
            } else if((int)connection.getLength() <= 0) {
               throw new IOException("Content length is missing");
            } else {
               in = connection.openDataInputStream();
               return Bitmap.fromStream(in);
            }
         } finally {
            try {
               if(in != null) {
                  in.close();
               }
            } catch (Exception e) {
               ;
            }

            try {
               if(connection != null) {
                  connection.close();
               }
            } catch (Exception e) {
               ;
            }

            System.gc();
            System.gc();
         }
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Loads a named image through Bitmap.fromName; any exception is printed and gives null.
    */
   public static Bitmap loadImage(String name) {
       try {
           return Bitmap.fromName(name);
       } catch (Exception e) {
           e.printStackTrace();
           return null;
       }
   }
}
