package fr.paris.lutece.modules.notificationstorepush.service;

import fr.paris.lutece.modules.notificationstorepush.business.IPushMessagingService;
import fr.paris.lutece.modules.notificationstorepush.business.PushMessagingException;
import fr.paris.lutece.portal.service.spring.SpringContextService;

import java.util.List;
import java.util.Map;

/**
 * "Proxy" singleton that fetches the configured IPushMessagingService by Spring then delegates the real work of sending PUSH notifications to it.
 */
public class MessagingService {
	private static final String BEAN_MESSAGING_SERVICE = "notificationstorepush.messagingService";

	private static MessagingService _instance;
	/**
	 * Looked up once at class initialization, so the bean must exist before first use; any
	 * exception from the lookup becomes an ExceptionInInitializerError.
	 */
	private static IPushMessagingService _pushMessagingService = (IPushMessagingService) SpringContextService.getBean(BEAN_MESSAGING_SERVICE);

	/**
	 * Access the singleton instance.
	 * @return the singleton instance
	 */
	public static MessagingService instance() {
		// The instance holds no state of its own; every call delegates to the shared static
		// service.
		if (_instance == null) {
			_instance = new MessagingService();
		}
		return _instance;
	}

	/**
	 * Send a PUSH notification on behalf of the configured service.
	 *
	 * @param registrationTokens The registration tokens of the target devices
	 * @param title The notification title
	 * @param body The content of the notification
	 * @param metadata Additional data sent with the notification
	 * @throws PushMessagingException if the notification could not be sent
	 */
	public void send(List<String> registrationTokens, String title, String body, Map<String, String> metadata) throws PushMessagingException {
		// Arguments are passed on unchecked and exceptions propagate unchanged.
		_pushMessagingService.send(registrationTokens, title, body, metadata);
	}
}
