package fr.paris.lutece.modules.notificationstorepush.business;

import java.util.List;
import java.util.Map;

/**
 * Contract for a PUSH backend; MessagingService uses the implementation registered as Spring bean
 * notificationstorepush.messagingService.
 */
public interface IPushMessagingService {
	/**
	 * Send a PUSH notification.
	 *
	 * @param registrationTokens The registration tokens of the target devices
	 * @param title The notification title
	 * @param body The content of the notification
	 * @param metadata Additional data sent with the notification
	 * @throws PushMessagingException if the notification could not be sent
	 */
	void send(List<String> registrationTokens, String title, String body, Map<String, String> metadata) throws PushMessagingException;
}
