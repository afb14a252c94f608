/*
 * Response body pairing a customer id and a connection id with a list of registration tokens; each
 * field is set once in the constructor and carries a Swagger description.
 */
package fr.paris.lutece.plugins.deviceregistration.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class DeviceRegistrationResponse {

    @ApiModelProperty("customerId")
    private final String customerId;

    @ApiModelProperty("connectionId")
    private final String connectionId;

    @ApiModelProperty("registrationToken")
    private final List<String> registrationTokens;

    public DeviceRegistrationResponse(String customerId, String connectionId, List<String> registrationTokens) {
        this.customerId = customerId;
        this.connectionId = connectionId;
        // The list is kept as passed in, not copied, so later changes by the caller show through
        // getRegistrationTokens.
        this.registrationTokens = registrationTokens;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public List<String> getRegistrationTokens() {
        return registrationTokens;
    }
}
