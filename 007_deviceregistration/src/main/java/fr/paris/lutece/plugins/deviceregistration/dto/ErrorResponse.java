/*
 * Error body holding an HTTP status and a list of messages that starts empty and grows only
 * through addMessage.
 */
package fr.paris.lutece.plugins.deviceregistration.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response.Status;

public class ErrorResponse {

    @ApiModelProperty("status")
    private final Status status;

    @ApiModelProperty("messages")
    private final List<String> messages;

    public ErrorResponse(Status status) {
        // Passing null means no message is added, so the list stays empty.
        this(status, null);
    }

    public ErrorResponse(Status status, String message) {
        this.status = status;
        this.messages = new ArrayList<>();
        addMessage(message);
    }

    public Status getStatus() {
        return status;
    }

    public void addMessage(String message) {
        // Null messages are dropped, so the list never holds null entries.
        if (message != null) {
            this.messages.add(message);
        }
    }

    public List<String> getMessages() {
        return messages;
    }
}
