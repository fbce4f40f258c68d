package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class OfferParser {
   private Context context;
   private ServiceInfo listener;
   private ArrayList offers;

   public OfferParser(Context context, ServiceInfo listener) {
      this.context = context;
      this.listener = listener;
   }

   public final Offer[] parse(InputStream stream) throws IOException {
      try {
         XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
         parser.setInput(stream, null);
         this.offers = new ArrayList();
         this.readOffers(parser);
         Offer[] result = new Offer[this.offers.size()];
         String message = "OfferParser: " + this.offers.size() + " offers found";
         return (Offer[])this.offers.toArray(result);
      } catch (Exception e) {
         e.printStackTrace();
         if(e instanceof IOException) {
            throw (IOException)e;
         } else {
            throw new PaymentException(false, -5, "reason: " + e.getMessage());
         }
      }
   }

   // Event types: 1 = END_DOCUMENT, 2 = START_TAG, 3 = END_TAG.
   private void readOffers(XmlPullParser parser) throws IOException, XmlPullParserException {
      for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
         if(parser.getEventType() == 2) {
            if(parser.getName().equalsIgnoreCase("offers_response")) {
               for(eventType = parser.next(); eventType != 1; eventType = parser.next()) {
                  if(parser.getEventType() == 2) {
                     if(parser.getName().equalsIgnoreCase("error")) {
                        this.listener.setError(parser.getText());
                     } else if(parser.getName().equalsIgnoreCase("offers")) {
                        for(eventType = parser.next(); eventType != 1; eventType = parser.next()) {
                           if(parser.getEventType() == 2) {
                              if(parser.getName().equalsIgnoreCase("event")) {
                                 int eventChild = parser.next();
                                 TriggerAction trigger = MoAction.createTriggerFromXml(parser);

                                 while(eventChild != 1 && eventChild != 3) {
                                    if(parser.getEventType() == 2) {
                                       if(parser.getName().equalsIgnoreCase("action")) {
                                          Context localContext = this.context;
                                          ServiceInfo localListener = this.listener;
                                          Action2 action = MoAction.createFromXml(localContext, parser);
                                          String message = "Action: " + action.getName();

                                          for(eventChild = parser.next(); eventChild != 1 && eventChild != 3; eventChild = parser.next()) {
                                             if(parser.getEventType() == 2 && parser.getName().equalsIgnoreCase("params")) {
                                                readParams(parser, action);
                                             }
                                          }

                                          if(action != null) {
                                             trigger.addReaction(action);
                                          }
                                       } else {
                                          skipTag(parser);
                                       }
                                    }

                                    eventChild = parser.next();
                                 }

                                 this.listener.addTrigger(trigger);
                              } else if(parser.getName().equalsIgnoreCase("apps")) {
                                 this.readApps(parser);
                              } else {
                                 skipTag(parser);
                              }
                           }
                        }
                     } else {
                        skipTag(parser);
                     }
                  }
               }
            } else {
               skipTag(parser);
            }
         }
      }

   }

   private static void readParams(XmlPullParser parser, Action2 to) throws IOException, XmlPullParserException {
      for(int eventType = parser.next(); eventType != 1 && eventType != 3; eventType = parser.next()) {
         if(parser.getEventType() == 2 && parser.getName().equalsIgnoreCase("param")) {
            String name = parser.getAttributeValue(null, "name");
            String value = parser.getAttributeValue(null, "value");
            String required = parser.getAttributeValue(null, "required");
            to.addParam(new ActionParam(name, value, required != null && Boolean.parseBoolean(required)));
            skipSubtree(parser);
         }
      }

   }

   private void readApps(XmlPullParser parser) throws IOException, XmlPullParserException {
      for(int eventType = parser.next(); eventType != 1 && eventType != 3; eventType = parser.next()) {
         if(parser.getEventType() == 2) {
            if(parser.getName().equalsIgnoreCase("app")) {
               Offer offer = new Offer();
               offer.setId(parser.getAttributeValue(null, "id"));
               offer.setPriceCode(parser.getAttributeValue(null, "price_code"));

               try {
                  offer.setCredits(Integer.parseInt(parser.getAttributeValue(null, "credits")));
               } catch (NumberFormatException e) {
                  throw new PaymentException(false, -5, "offers_response/apps/app@credits should be integer value");
               }

               for(eventType = parser.next(); eventType != 1 && eventType != 3; eventType = parser.next()) {
                  if(parser.getEventType() == 2) {
                     if(parser.getName().equalsIgnoreCase("title")) {
                        offer.setName(parser.nextText().trim());
                        String message = "OfferParser: offer name - " + offer.getName();
                     } else if(parser.getName().equalsIgnoreCase("description")) {
                        offer.setDescription(parser.nextText().trim());
                        String message = "OfferParser: offer description - " + offer.getDescription();
                     } else if(parser.getName().equalsIgnoreCase("category")) {
                        parser.nextText();
                     } else {
                        if(parser.getName().equalsIgnoreCase("download_url")) {
                           offer.setDownloadUrl(parser.nextText().trim());
                        } else if(parser.getName().equalsIgnoreCase("image_url")) {
                           offer.setImageUrl(parser.nextText().trim());
                        } else {
                           skipTag(parser);
                        }
                     }
                  }
               }

               this.offers.add(offer);
            } else {
               skipTag(parser);
            }
         }
      }

   }

   // Advances to the end tag that closes the current element, or the end of the document.
   private static void skipSubtree(XmlPullParser parser) throws IOException, XmlPullParserException {
      int depth = 1;
      int eventType = parser.next();

      while(eventType != 1 && (eventType != 3 || --depth > 0)) {
         if(eventType == 2) {
            ++depth;
         }
         eventType = parser.next();
      }

   }

   private static void skipTag(XmlPullParser parser) throws IOException, XmlPullParserException {
      skipSubtree(parser);
   }
}
