/*
 * Keeps an on-disk Lucene index of the council documents and answers searches over it. indexer
 * gathers the documents from the search Home and the arrêté DAO, using the next session from the
 * session Home, and then rewrites the whole index at once. getListeIndexer counts the indexed
 * documents of each type. search turns a user request into either an exact reference match or a
 * parsed keyword query. Only type and id are stored, so a search can give back nothing else; each
 * read or write opens the index folder afresh.
 */
package fr.paris.lutece.plugins.ods.service.indexer;

import fr.paris.lutece.plugins.ods.business.arrete.ArreteDAO;
import fr.paris.lutece.plugins.ods.business.search.SearchHome;
import fr.paris.lutece.plugins.ods.business.seance.SeanceHome;
import fr.paris.lutece.plugins.ods.dto.arrete.Arrete;
import fr.paris.lutece.plugins.ods.dto.deliberationdesignation.DeliberationDesignation;
import fr.paris.lutece.plugins.ods.dto.fichier.Fichier;
import fr.paris.lutece.plugins.ods.dto.pdd.PDD;
import fr.paris.lutece.plugins.ods.dto.requete.RequeteUtilisateur;
import fr.paris.lutece.plugins.ods.dto.seance.Seance;
import fr.paris.lutece.plugins.ods.dto.voeuamendement.VoeuAmendement;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.plugin.PluginService;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.portal.service.util.AppPropertiesService;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.DirectoryReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.IndexWriterConfig;
import org.apache.lucene.index.Term;
import org.apache.lucene.queryparser.classic.ParseException;
import org.apache.lucene.queryparser.classic.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.FSDirectory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The Lucene index of the documents that the search page queries (folder of property ods.search.index.path). One
 * indexer per document type; an indexation rebuilds the index from the feeds of the search Home.
 */
public class IndexerService implements IIndexerService
{
    /**
     * Document types of the index: PDDs (projet, proposition), wishes and amendments (amendement, voeu), files,
     * designation deliberations and arrêtés
     */
    public static final String TYPE_FICHIER = "fichier";
    public static final String TYPE_DELIBERATION = "deliberation";
    public static final String TYPE_ARRETE = "arrete";
    /**
     * The order here is the order of the counts page, and each name must equal a type written into
     * documents. The counts use an exact term match, so projet, proposition, amendement and voeu
     * are counted only when PDD.getType and VoeuAmendement.getType give these exact strings.
     */
    private static final String [ ] INDEXERS = { "projet", "proposition", "amendement", "voeu", TYPE_FICHIER, TYPE_DELIBERATION, TYPE_ARRETE };
    /**
     * Only a request of this type is matched on the reference field; any other type, null
     * included, goes through the query parser.
     */
    private static final String TYPE_REQUETE_REFERENCE = "reference";
    private static final String FIELD_TYPE = "type";
    private static final String FIELD_ID = "id";
    private static final String FIELD_REFERENCE = "reference";
    private static final String FIELD_CONTENTS = "contents";
    private static final String PROPERTY_INDEX_PATH = "ods.search.index.path";
    private static final String PLUGIN_NAME = "ods";
    private static final String MARK_INDEXERS = "indexers";
    private static final String MESSAGE_CONFIRM_INDEXATION = "ods.indexer.message.confirmIndexation";
    private static final String URL_DO_INDEXATION = "jsp/admin/plugins/ods/indexer/DoDemandeIndexation.jsp";
    private static final int MESSAGE_CONFIRMATION = 4;
    /**
     * One analyzer serves both writing and query parsing, so query words are split and lowercased
     * the same way as the indexed contents.
     */
    private final Analyzer _analyzer = new StandardAnalyzer( );

    @Autowired
    private SearchHome _searchHome;
    @Autowired
    private SeanceHome _seanceHome;
    @Autowired
    private ArreteDAO _arreteDAO;

    @Override
    public HashMap<String, Object> getListeIndexer( HttpServletRequest request )
    {
        // Each type starts at 0 and the map keeps insertion order, so the page lists all seven
        // types even without an index.
        Map<String, Integer> mapIndexers = new LinkedHashMap<String, Integer>( );
        for ( String strType : INDEXERS )
        {
            mapIndexers.put( strType, 0 );
        }
        try ( Directory directory = openDirectory( ) )
        {
            if ( DirectoryReader.indexExists( directory ) )
            {
                try ( DirectoryReader reader = DirectoryReader.open( directory ) )
                {
                    IndexSearcher searcher = new IndexSearcher( reader );
                    for ( String strType : INDEXERS )
                    {
                        // type is an unanalysed StringField, so each document is counted once,
                        // under exactly the type it was written with.
                        mapIndexers.put( strType, searcher.count( new TermQuery( new Term( FIELD_TYPE, strType ) ) ) );
                    }
                }
            }
        }
        catch( IOException e )
        {
            throw new AppException( e.getMessage( ), e );
        }
        HashMap<String, Object> model = new HashMap<String, Object>( );
        model.put( MARK_INDEXERS, mapIndexers );
        return model;
    }

    @Override
    public String getDemandeIndexation( HttpServletRequest request )
    {
        return AdminMessageService.getMessageUrl( request, MESSAGE_CONFIRM_INDEXATION, URL_DO_INDEXATION, MESSAGE_CONFIRMATION );
    }

    @Override
    public void doDemandeIndexation( HttpServletRequest request )
    {
        indexer( PluginService.getPlugin( PLUGIN_NAME ) );
    }

    /**
     * Rebuilds the index: the PDDs, wishes and amendments of the next session and of the sessions before it, the files,
     * the designation deliberations and the arrêtés
     * @param plugin the plugin
     * @return the number of documents indexed
     */
    public synchronized int indexer( Plugin plugin )
    {
        Seance prochaineSeance = _seanceHome.getProchaineSeance( plugin );
        List<Document> listDocuments = new ArrayList<Document>( );
        // Two passes, bArchive false then true; their results are appended, so the non-archived
        // documents come first in the list.
        for ( boolean bArchive : new boolean [ ] { false, true } )
        {
            for ( PDD pdd : _searchHome.findPDDsAIndexer( bArchive, prochaineSeance, plugin ) )
            {
                listDocuments.add( newDocument( pdd.getType( ), pdd.getId( ), pdd.getReference( ), pdd.getObjet( ) ) );
            }
            for ( VoeuAmendement va : _searchHome.findVAAIndexer( bArchive, prochaineSeance, plugin ) )
            {
                listDocuments.add( newDocument( va.getType( ), va.getId( ), va.getReference( ), va.getObjet( ) ) );
            }
        }
        for ( Fichier fichier : _searchHome.findFichiersAIndexer( plugin ) )
        {
            listDocuments.add( newDocument( TYPE_FICHIER, fichier.getId( ), null, fichier.getNom( ) ) );
        }
        for ( DeliberationDesignation<Seance, Fichier> deliberation : _searchHome.findDeliberationDesignationAIndexer( plugin ) )
        {
            // A missing original file gives an empty string, so the contents then start with a
            // space. The scanned file, formation and category are read without a check, and a null
            // there stops the rebuild before the index is opened.
            String strFichierOr = ( deliberation.getFichierOr( ) == null ) ? "" : deliberation.getFichierOr( ).getNom( );
            listDocuments.add( newDocument( TYPE_DELIBERATION, deliberation.getId( ), null, String.join( " ", strFichierOr, deliberation.getFichierSc( ).getNom( ),
                    deliberation.getFormationConseil( ).getLibelle( ), deliberation.getCategorie( ).getLibelle( ) ) ) );
        }
        // -1 is the value the session filters of the admin screens use for no filter.
        for ( Arrete<Seance, Fichier> arrete : _arreteDAO.selectList( -1, plugin ) )
        {
            listDocuments.add( newDocument( TYPE_ARRETE, arrete.getIdArrete( ), null, arrete.getIntitule( ) ) );
        }
        // All documents are gathered before the writer opens, so a failure while reading the feeds
        // leaves the current index as it was. CREATE then replaces the whole index with this list,
        // and closing the writer commits it. synchronized keeps two rebuilds through this instance
        // from competing for Lucene's write lock on the folder.
        try ( Directory directory = openDirectory( );
                IndexWriter writer = new IndexWriter( directory, new IndexWriterConfig( _analyzer ).setOpenMode( IndexWriterConfig.OpenMode.CREATE ) ) )
        {
            writer.addDocuments( listDocuments );
        }
        catch( IOException e )
        {
            throw new AppException( e.getMessage( ), e );
        }
        AppLogService.info( "ODS index rebuilt: " + listDocuments.size( ) + " documents" );
        return listDocuments.size( );
    }

    /**
     * Searches the index: the keyword through the Lucene query syntax, or the exact reference
     * @param requete the request of the user
     * @return the ids of the documents found, by document type
     */
    public Map<String, List<String>> search( RequeteUtilisateur requete )
    {
        Map<String, List<String>> mapIds = new HashMap<String, List<String>>( );
        try ( Directory directory = openDirectory( ) )
        {
            if ( !DirectoryReader.indexExists( directory ) )
            {
                return mapIds;
            }
            try ( DirectoryReader reader = DirectoryReader.open( directory ) )
            {
                IndexSearcher searcher = new IndexSearcher( reader );
                // A reference search is an exact, case-sensitive match of the whole reference,
                // since that field is not analysed. For example, "DAC 12" finds "DAC 12" but not
                // "dac 12" or "DAC". A keyword request is parsed by the classic parser on
                // contents, where several words match documents holding any of them.
                Query query = TYPE_REQUETE_REFERENCE.equals( requete.getTypeRequete( ) ) ? new TermQuery( new Term( FIELD_REFERENCE, requete.getChampRecherche( ) ) )
                        : new QueryParser( FIELD_CONTENTS, _analyzer ).parse( requete.getChampRecherche( ) );
                // Asking for maxDoc hits returns every match; Math.max keeps the count at least 1
                // for an empty index, because Lucene refuses 0.
                for ( ScoreDoc scoreDoc : searcher.search( query, Math.max( 1, reader.maxDoc( ) ) ).scoreDocs )
                {
                    // Only type and id are stored, so they are all a hit can give back.
                    Document document = searcher.storedFields( ).document( scoreDoc.doc );
                    // Ids are grouped by type as strings, in score order within each type. For
                    // example, hits on voeu 3, fichier 5 and voeu 7 give {voeu=[3, 7],
                    // fichier=[5]}.
                    mapIds.computeIfAbsent( document.get( FIELD_TYPE ), strType -> new ArrayList<String>( ) ).add( document.get( FIELD_ID ) );
                }
            }
        }
        catch( ParseException e )
        {
            // The query is parsed before any hit is read, so an unparsable request logs the error
            // and returns an empty map.
            AppLogService.error( "Search not understood: " + requete.getChampRecherche( ), e );
        }
        catch( IOException e )
        {
            throw new AppException( e.getMessage( ), e );
        }
        return mapIds;
    }

    private Directory openDirectory( ) throws IOException
    {
        // Without the property, the index lives in ods_index under the JVM temporary folder.
        return FSDirectory.open( Paths.get( AppPropertiesService.getProperty( PROPERTY_INDEX_PATH, System.getProperty( "java.io.tmpdir" ) + "/ods_index" ) ) );
    }

    private Document newDocument( String strType, int nId, String strReference, String strContents )
    {
        Document document = new Document( );
        document.add( new StringField( FIELD_TYPE, strType, Field.Store.YES ) );
        document.add( new StringField( FIELD_ID, String.valueOf( nId ), Field.Store.YES ) );
        // Only PDDs and wishes or amendments pass a reference; other types have no reference field
        // and never match a reference search.
        if ( strReference != null )
        {
            document.add( new StringField( FIELD_REFERENCE, strReference, Field.Store.NO ) );
        }
        // The reference is repeated at the head of the contents so a keyword search finds it too.
        // For example, reference R1 and text Travaux give "R1 Travaux"; files, deliberations and
        // arrêtés index their text alone.
        document.add( new TextField( FIELD_CONTENTS, ( strReference == null ) ? strContents : strReference + " " + strContents, Field.Store.NO ) );
        return document;
    }
}
