package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServiceProperties {
   public String serviceId;
   public String appSecret;

   private ServiceProperties() {
   }

   public static ServiceProperties load() {
      ServiceProperties result = null;
      String path = FortumoResources.getResourcePath() + "values/service.properties";
      InputStream stream = ServiceProperties.class.getResourceAsStream(FortumoResources.getResourcePath() + "values/service.properties");
      if(stream != null) {
         try {
            Properties properties = new Properties();
            properties.load(stream);
            if(properties.containsKey("service-id") && properties.containsKey("app-secret")) {
               result = new ServiceProperties();
               result.appSecret = properties.getProperty("app-secret");
               result.serviceId = properties.getProperty("service-id");
            }
         } catch (IOException e) {
            FortumoLog.reportError(e);
         } finally {
            if(stream != null) {
               try {
                  stream.close();
               } catch (IOException e) {
                  FortumoLog.reportError(e);
               }
            }

         }
      }

      return result;
   }
}
