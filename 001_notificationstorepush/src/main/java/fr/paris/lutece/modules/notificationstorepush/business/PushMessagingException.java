/*
 * Exception for a PUSH notification that could not be sent, carrying the error text, an optional
 * cause and an optional locale message key that stays null unless given.
 */
package fr.paris.lutece.modules.notificationstorepush.business;

public class PushMessagingException extends Exception {
	private static final long serialVersionUID = -7405725124800547672L;

	private final String localeMessageKey;

	public PushMessagingException(final String strError) {
		// The cast selects the key constructor, since a bare null would also match the Exception
		// one and not compile.
		this(strError, (String) null);
	}

	public PushMessagingException(final String strError, final Exception error) {
		this(strError, error, null);
	}

	public PushMessagingException(final String strError, final String localeMessageKey) {
		super(strError);
		this.localeMessageKey = localeMessageKey;
	}

	public PushMessagingException(final String strError, final Exception error, final String localeMessageKey) {
		super(strError, error);
		this.localeMessageKey = localeMessageKey;
	}

	public String getLocaleMessageKey() {
		return localeMessageKey;
	}
}
