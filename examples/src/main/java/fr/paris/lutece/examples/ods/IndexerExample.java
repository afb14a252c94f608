package fr.paris.lutece.examples.ods;

import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.web.indexer.IndexerJspBean;
import fr.paris.lutece.portal.business.user.AdminUser;
import fr.paris.lutece.portal.service.admin.AdminUserService;
import fr.paris.lutece.portal.service.init.AppInit;
import fr.paris.lutece.portal.service.message.AdminMessage;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.spring.SpringContextService;
import fr.paris.lutece.util.sql.DAOUtil;

import java.sql.Timestamp;
import java.util.Locale;

import org.springframework.mock.web.MockHttpServletRequest;

/**
 * Example of the ODS part, search indexer admin page: starts the host (MariaDB database "ods" unless db.name is given,
 * the plug-in's schema and Spring context), adds to the next session (created a week from now when there is none) each
 * document given as document=TYPE|REFERENCE|SUBJECT (TYPE among projet, proposition, amendement, voeu), signs in an
 * admin user holding the right ODS_INDEXER, then runs on the indexer JspBean each action named on the command line, in
 * order, and prints what it returns: list (the indexers and their number of documents in the index), ask (the
 * confirmation message), run (the indexation, then the URL of the list).
 */
public final class IndexerExample
{
    private static final String SQL_INSERT_PDD = "INSERT INTO ods_pdd ( id_pdd, reference, objet, type_pdd, id_seance ) SELECT COALESCE( MAX( id_pdd ), 0 ) + 1, ?, ?, ?, ? FROM ods_pdd";
    private static final String SQL_INSERT_VA = "INSERT INTO ods_voeu_amendement ( id_voeu_amendement, reference, objet, type_va, id_seance ) SELECT COALESCE( MAX( id_voeu_amendement ), 0 ) + 1, ?, ?, ?, ? FROM ods_voeu_amendement";

    private IndexerExample( )
    {
    }

    /**
     * Runs the example
     * @param args the documents to add and the actions
     * @throws Exception if the sign-in fails
     */
    public static void main( String [ ] args ) throws Exception
    {
        System.setProperty( "db.name", System.getProperty( "db.name", "ods" ) );
        AppInit.initServices( );
        if ( !AppInit.isWebappSuccessfullyLoaded( ) )
        {
            System.err.println( AppInit.getLoadingFailureDetails( ) );
            System.exit( 1 );
        }
        Plugin plugin = PluginService.getPlugin( "ods" );
        MockHttpServletRequest request = new MockHttpServletRequest( );
        AdminUser user = new AdminUser( "admin", Locale.FRENCH );
        user.addRight( IndexerJspBean.RIGHT_ODS_INDEXER );
        AdminUserService.registerUser( request, user );
        IndexerJspBean jspBean = (IndexerJspBean) SpringContextService.getBean( "ods.indexerJspBean" );
        jspBean.init( request, IndexerJspBean.RIGHT_ODS_INDEXER );

        for ( String strArg : args )
        {
            if ( strArg.startsWith( "document=" ) )
            {
                String [ ] document = strArg.substring( "document=".length( ) ).split( "\\|", 3 );
                DAOUtil daoUtil = new DAOUtil( document [0].startsWith( "p" ) ? SQL_INSERT_PDD : SQL_INSERT_VA, plugin );
                daoUtil.setString( 1, document [1] );
                daoUtil.setString( 2, document [2] );
                daoUtil.setString( 3, document [0] );
                daoUtil.setInt( 4, prochaineSeance( plugin ).getIdSeance( ) );
                daoUtil.executeUpdate( );
                daoUtil.free( );
                System.out.println( "added " + document [0] + " " + document [1] );
            }
            else if ( "list".equals( strArg ) )
            {
                System.out.println( jspBean.getListeIndexer( request ) );
            }
            else if ( "ask".equals( strArg ) )
            {
                System.out.println( jspBean.getDemandeIndexation( request ) );
                AdminMessage message = AdminMessageService.getMessage( request );
                System.out.println( "message: " + message.getText( ) + " -> " + message.getUrl( ) );
            }
            else if ( "run".equals( strArg ) )
            {
                System.out.println( jspBean.doDemandeIndexation( request ) );
            }
        }
    }

    private static Seance prochaineSeance( Plugin plugin )
    {
        SeanceHome home = SpringContextService.getBean( SeanceHome.class );
        if ( home.getProchaineSeance( plugin ) == null )
        {
            Seance seance = new Seance( );
            seance.setDateSeance( new Timestamp( System.currentTimeMillis( ) + 7 * 86_400_000L ) );
            seance.setDateFinSeance( new Timestamp( seance.getDateSeance( ).getTime( ) + 8 * 3_600_000L ) );
            home.create( seance, plugin );
        }
        return home.getProchaineSeance( plugin );
    }
}
