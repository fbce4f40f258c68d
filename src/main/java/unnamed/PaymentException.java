/*
 * An IOException that carries a numeric code and two flags. NetworkClient reads isRetryable to
 * decide whether to give up at once. getReason turns the code into fixed text: positive codes
 * describe errors reported by the server, and negative codes describe checks made on the client.
 */
package unnamed;

import java.io.IOException;

public final class PaymentException extends IOException
{
    /**
     * When true, NetworkClient.execute stops retrying and returns this failure immediately. So
     * despite the name, true means "do not retry".
     */
    private boolean retryable;
    private int code;
    /**
     * Defaults to true through the four-argument constructor. No code in this class reads it other
     * than its getter.
     */
    private boolean reportable;

    public PaymentException(final boolean retryable, final int code, final String message)
    {
        this(retryable, code, message, true);
    }

    public PaymentException(final boolean retryable, final int code, final String message, final boolean reportable)
    {
        super(message);
        this.retryable = retryable;
        this.code = code;
        this.reportable = reportable;
    }

    public final boolean isRetryable()
    {
        return retryable;
    }

    public final boolean isReportable()
    {
        return reportable;
    }

    public final int getCode()
    {
        return code;
    }

    /**
     * Codes not listed, such as 0, -1 or -8, give "unknown reason". Code -9 is the only one whose
     * text comes from the constructor's message instead of a fixed string. For example, the -2
     * thrown by NetworkClient when there is no connection yields "no data connection".
     */
    public final String getReason()
    {
        String reason;
        switch (code) {
            case 1: {
                reason = "server-side signature check failed";
                break;
            }
            case 2: {
                reason = "server-side lookup for service failed";
                break;
            }
            case 3: {
                reason = "service inactive";
                break;
            }
            case 4: {
                reason = "XML not available from the server";
                break;
            }
            case 5: {
                reason = "country not supported";
                break;
            }
            case 6: {
                reason = "mcc not found";
                break;
            }
            case 7: {
                reason = "mnc not found";
                break;
            }
            case 8: {
                reason = "server error";
                break;
            }
            case 11: {
                reason = "request was missing some parameters";
                break;
            }
            case 31: {
                reason = "country is archived";
                break;
            }
            case 32: {
                reason = "countries are archived";
                break;
            }
            case 51: {
                reason = "countries not supported";
                break;
            }
            case 71: {
                reason = "no message data";
                break;
            }
            case 72: {
                reason = "no message data for mnc";
                break;
            }
            // client-side errors
            case -3: {
                reason = "service id does not match the requested serviceid";
                break;
            }
            case -4: {
                reason = "parsed service from xml is not valid";
                break;
            }
            case -5: {
                reason = "parsed xml is not valid fortumo xml";
                break;
            }
            case -7: {
                reason = "mcc/mnc detection failed";
                break;
            }
            case -6: {
                reason = "the xml has an unsupported version";
                break;
            }
            case -2: {
                reason = "no data connection";
                break;
            }
            case -9: {
                reason = this.getMessage();
                break;
            }
            default: {
                reason = "unknown reason";
                break;
            }
        }
        return reason;
    }
}
