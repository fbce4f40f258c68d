package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class PaymentParser {
   public static List parse(InputStream stream) throws IOException {
      try {
         XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
         parser.setInput(stream, null);
         List payments = readPayments(parser);
         return payments;
      } catch (Exception e) {
         if(e instanceof IOException) {
            throw (IOException)e;
         } else {
            throw new PaymentException(false, -5, "reason: " + e.getMessage());
         }
      }
   }

   private static List readPayments(XmlPullParser parser) throws IOException, XmlPullParserException {
      FortumoLog.debug("readDocument");
      ArrayList payments = new ArrayList();
      SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
      int eventType = parser.getEventType();

      while(eventType != 1) {
         if(parser.getEventType() == 2 && parser.getName().equalsIgnoreCase("payment")) {
            String cost = parser.getAttributeValue(null, "cost");
            String currency = parser.getAttributeValue(null, "currency");
            String creditName = parser.getAttributeValue(null, "credit_name");
            String creditAmount = parser.getAttributeValue(null, "credit_amount");
            String serviceId = parser.getAttributeValue(null, "service_id");
            int billingStatus = "CONFIRMED".equalsIgnoreCase(parser.getAttributeValue(null, "status"))?2:1;
            String paymentCode = parser.getAttributeValue(null, "payment_code");
            String userId = parser.getAttributeValue(null, "user_id");
            String sku = parser.getAttributeValue(null, "sku");
            String productName = parser.getAttributeValue(null, "product_name");
            Date date = new Date();

            try {
               date = dateFormat.parse(parser.getAttributeValue(null, "timestamp"));
            } catch (ParseException e) {
               String message = "Can\'t parse date: " + parser.getAttributeValue(null, "timestamp");
            }

            MessageBuilder builder = new MessageBuilder(serviceId, "unknown", date.getTime());
            builder.withPaymentDetails(cost, currency, creditAmount, creditName, sku);
            builder.withProduct(productName, 0);
            builder.withUserId(userId);
            PaymentMessage message = builder.getMessage();
            message.setRequestId(paymentCode);
            message.setBillingStatus(billingStatus);
            payments.add(message);
         }

         eventType = parser.next();
      }

      return payments;
   }
}
