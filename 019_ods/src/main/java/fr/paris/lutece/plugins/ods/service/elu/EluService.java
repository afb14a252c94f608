/*
 * Gives the generic elected-member service its plain behaviour. None of the type-specific hooks
 * adds anything to the form model or does any work on create or modify. New members are bare Elu
 * objects, and the plug-in is the ods one.
 */
package fr.paris.lutece.plugins.ods.service.elu;

import fr.paris.lutece.plugins.ods.business.elu.EluHome;
import fr.paris.lutece.plugins.ods.dto.elu.Elu;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * The admin screens of the elected members: the base behaviour, every hook adds nothing.
 */
public class EluService extends AbstractEluService<Elu, EluHome>
{
    /**
     * Name passed to PluginService in getSpecPlugin.
     */
    private static final String PLUGIN_NAME = "ods";

    @Override
    protected void getCreationEluSpec( HashMap<String, Object> model, Elu elu, Plugin plugin )
    {
    }

    @Override
    protected void getModificationEluSpec( HashMap<String, Object> model, Elu elu, Plugin plugin )
    {
    }

    /**
     * Like the other three action hooks, returns null without reading the request or the member.
     */
    @Override
    protected String doCreationSpecAction( HttpServletRequest request, Elu elu, Plugin plugin )
    {
        return null;
    }

    @Override
    protected String doModificationSpecAction( HttpServletRequest request, Elu elu, Plugin plugin )
    {
        return null;
    }

    @Override
    protected String doCreationEluSpec( HttpServletRequest request, Elu elu, Plugin plugin )
    {
        return null;
    }

    @Override
    protected String doModificationEluSpec( HttpServletRequest request, Elu elu, Plugin plugin )
    {
        return null;
    }

    @Override
    protected Elu newEluInstance( )
    {
        // A new object on each call, so no instance is shared between forms.
        return new Elu( );
    }

    @Override
    protected Plugin getSpecPlugin( )
    {
        return PluginService.getPlugin( PLUGIN_NAME );
    }
}
