/*
 * Builds the page models and runs the create, edit and delete actions for elected officials (elus)
 * in the admin back office, and leaves the type-specific parts to abstract hooks that subclasses
 * implement. The elu being edited lives in the _elu field between calls: getCreationElu or
 * getModificationElu must run first to set it, and doCreationElu or doModificationElu later read
 * it. Each submit goes through the same steps: cancel check, subclass action hook, required-field
 * check, copying the form into _elu with getEluData, then a create or update through the home,
 * then a subclass follow-up hook. Every action returns the URL to go to next.
 */
package fr.paris.lutece.plugins.ods.service.elu;

import fr.paris.lutece.plugins.ods.business.elu.IEluHome;
import fr.paris.lutece.plugins.ods.business.groupepolitique.GroupePolitiqueHome;
import fr.paris.lutece.plugins.ods.dto.elu.IElu;
import fr.paris.lutece.plugins.ods.dto.groupepolitique.IGroupePolitique;
import fr.paris.lutece.plugins.ods.utils.business.OdsUtils;
import fr.paris.lutece.portal.service.i18n.I18nService;
import fr.paris.lutece.portal.service.message.AdminMessageService;
import fr.paris.lutece.portal.service.plugin.Plugin;
import fr.paris.lutece.portal.service.util.AppException;
import fr.paris.lutece.portal.service.util.AppLogService;
import fr.paris.lutece.util.ReferenceList;
import fr.paris.lutece.util.url.UrlItem;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * GElu is the concrete elu type and GEluHome its data-access home; subclasses supply
 * newEluInstance, getSpecPlugin and the four do…Spec and two get…Spec hooks.
 */
public abstract class AbstractEluService<GElu extends IElu, GEluHome extends IEluHome<GElu>>
		implements IEluService {
	protected static final String JSP_CREATION_ELU = "jsp/admin/plugins/ods/elu/CreationElu.jsp";
	protected static final String JSP_MODIFICATION_ELU = "jsp/admin/plugins/ods/elu/ModificationElu.jsp";
	protected static final String JSP_URL_DO_SUPPRESSION_ELU_JSP = "jsp/admin/plugins/ods/elu/DoSuppressionElu.jsp";

	/**
	 * When the request carries this parameter, the form pages keep the elu already held in _elu
	 * instead of creating or reloading one, so values entered earlier are not lost.
	 */
	protected static final String CONSTANTE_SESSION = "session";
	/**
	 * The presence of this parameter, whatever its value, makes the submit actions return the
	 * default URL without saving anything.
	 */
	protected static final String CONSTANTE_ANNULER = "annuler";

	// MARKS
	/** The Constant MARK_LISTE_ELUS. */
    private static final String MARK_LISTE_ELUS = "liste_elus";
    
    /** The Constant MARK_LISTE_GROUPES. */
    private static final String MARK_LISTE_GROUPES = "liste_groupes";
    private static final String MARK_LISTE_REMP = "liste_remplacants";
    private static final String MARK_ELU = "elu";
    private static final String MARK_ID_GROUPE_SELECTED = "id_groupe_selected";

    // MESSAGES
	private static final String MESSAGE_CONFIRMDELETEELU = "ods.message.confirmDeleteElu";
	private static final String MESSAGE_CANNOT_DELETE_ELU = "ods.message.cannotDeleteElu";

	/** The Constant MESSAGE_SESSION_EXPIREE. */
	private static final String MESSAGE_SESSION_EXPIREE = "ods.voeuamendement.message.sessionExpiree";

	// PROPERTIES
	private static final String FIELD_CIVILITE = "ods.creationelu.label.civilite";
	private static final String FIELD_PRENOM_ELU = "ods.creationelu.label.prenom_elu";
	private static final String FIELD_NOM_ELU = "ods.creationelu.label.nom_elu";
	private static final String FIELD_ID_GROUPE = "ods.creationelu.label.groupe";

	@Autowired
	protected GEluHome _eluHome;

	@Autowired
	protected GroupePolitiqueHome _groupePolitiqueHome; // dépendance
	
	/**
	 * Set by the form pages and read by the submit actions; null means no form page has run on
	 * this instance, which the submit actions report as an expired session.
	 */
	private GElu _elu;
	
	public HashMap<String, Object> getEluList(HttpServletRequest request) {

		Plugin plugin = getSpecPlugin();

		HashMap<String, Object> model = new HashMap<String, Object>();
		ReferenceList referenceList = new ReferenceList();
		List<GElu> elus = null;
		int nIdGroupe = -1;

		// If id_groupe is missing or not a number, nIdGroupe stays -1 and the full list is loaded
		// below.
		if (null != request.getParameter("id_groupe")) {
			try {
				nIdGroupe = Integer.parseInt(request.getParameter("id_groupe"));
				elus = _eluHome.findEluListbyIdGroupe(nIdGroupe, plugin);
			} catch (NumberFormatException nfe) {
				AppLogService.error(nfe);
			}
		}

		// A parsed value of -1 also lands here: id_groupe=-1 first queries group -1, then this
		// call replaces that result with all elus.
		if (nIdGroupe == -1) {
			elus = _eluHome.findEluList(plugin);
		}

		List<IGroupePolitique> listGroupePolitique = _groupePolitiqueHome
				.findGroupePolitiqueList(plugin);
		// The blank entry keyed -1 is the "no group" choice, the same sentinel that requiredField
		// rejects.
		referenceList.addItem(-1, "");

		for (IGroupePolitique groupe : listGroupePolitique) {
			referenceList.addItem(groupe.getIdGroupe(), groupe.getNomGroupe());
		}

		model.put(MARK_ID_GROUPE_SELECTED, nIdGroupe);
		model.put(MARK_LISTE_GROUPES, referenceList);
		model.put(MARK_LISTE_ELUS, elus);

		return model;
	}

	public HashMap<String, Object> getCreationElu(HttpServletRequest request) {
		
		Plugin plugin = getSpecPlugin();

		HashMap<String, Object> model = new HashMap<String, Object>();
		List<IGroupePolitique> listGroupePolitique;
		List<GElu> listElusRemplacants;
		ReferenceList referenceListGroupes = new ReferenceList();
		ReferenceList referenceListElus = new ReferenceList();

		// Only active groups are offered in the form, whereas the list page filters on all groups.
		listGroupePolitique = _groupePolitiqueHome.findGroupesActifs(plugin);
		referenceListGroupes.addItem(-1, "");

		for (IGroupePolitique groupe : listGroupePolitique) {
			referenceListGroupes.addItem(groupe.getIdGroupe(),
					groupe.getNomGroupe());
		}

		model.put(MARK_LISTE_GROUPES, referenceListGroupes);
		
		if (null == request.getParameter(CONSTANTE_SESSION)) {
			_elu = newEluInstance();
		}

		// The hook runs after the group list is stored and before the replacement list and the
		// elu, so it can add its own entries to the model.
		getCreationEluSpec(model, _elu, plugin);

		listElusRemplacants = _eluHome.findEluList(plugin);
		referenceListElus.addItem(-1, "");

		for (GElu remplacant : listElusRemplacants) {
			// Builds labels such as "Mme Prenom Nom (Groupe)"; each listed elu must have a group
			// set, since getGroupe() is dereferenced.
			String nom = remplacant.getCivilite() + " "
					+ remplacant.getPrenomElu() + " "
					+ remplacant.getNomElu() + " ("
					+ remplacant.getGroupe().getNomGroupe() + ")";
			referenceListElus.addItem(remplacant.getIdElu(), nom);
		}

		model.put(MARK_LISTE_REMP, referenceListElus);
		model.put(MARK_ELU, _elu);

		return model;

	}
	
	protected abstract void getCreationEluSpec(HashMap<String, Object> model,
			GElu elu, Plugin plugin);
	protected abstract void getModificationEluSpec(HashMap<String, Object> model,
			GElu elu, Plugin plugin);
	/**
	 * Returns null when id_elu gives -1 and no session parameter is present; otherwise it loads
	 * the elu by id into _elu.
	 */
	public HashMap<String, Object> getModificationElu(HttpServletRequest request) {
		
		Plugin plugin = getSpecPlugin();
		
		HashMap<String, Object> model = new HashMap<String, Object>();

		List<IGroupePolitique> listGroupePolitique;
		List<GElu> listElusRemplacants;

		if (null == request.getParameter(CONSTANTE_SESSION)) {
			int nIdElu = OdsUtils.getIntegerParameter("id_elu",
					request);
			if (nIdElu == -1) {
				return null;
			}

			_elu = _eluHome.findByPrimaryKey(nIdElu, plugin);
		}

		OdsUtils.testNullObject(_elu, request);

		ReferenceList referenceListGroupes = new ReferenceList();
		ReferenceList referenceListElus = new ReferenceList();

		listGroupePolitique = _groupePolitiqueHome.findGroupesActifs(plugin);
		referenceListGroupes.addItem(-1, "");

		for (IGroupePolitique groupe : listGroupePolitique) {
			referenceListGroupes.addItem(groupe.getIdGroupe(),
					groupe.getNomGroupe());
		}

		model.put(MARK_LISTE_GROUPES, referenceListGroupes);

		getModificationEluSpec(model, _elu, plugin);

		listElusRemplacants = _eluHome.findEluList(plugin);
		referenceListElus.addItem(-1, "");
		for (GElu eluRemplacant : listElusRemplacants) {
			// The elu itself is left out so it cannot be chosen as its own replacement.
			if (eluRemplacant.getIdElu() != _elu.getIdElu()) {
				String strNom = eluRemplacant.getCivilite() + " "
						+ eluRemplacant.getPrenomElu() + " "
						+ eluRemplacant.getNomElu() + " ("
						+ eluRemplacant.getGroupe().getNomGroupe() + ")";
				referenceListElus.addItem(eluRemplacant.getIdElu(), strNom);
			}

		}

		model.put(MARK_LISTE_REMP, referenceListElus);
		model.put(MARK_ELU, _elu);

		return model;

	}
	
	/**
	 * Without id_elu it returns the default URL; otherwise it returns a confirmation message whose
	 * confirm target is the delete JSP with id_elu passed on unchanged.
	 */
	public String getSuppressionElu(HttpServletRequest request, String strReturnDefault) {

		if (request.getParameter("id_elu") == null) {
			return strReturnDefault;
		}

		String strEluID = request.getParameter("id_elu");

		UrlItem url = new UrlItem(JSP_URL_DO_SUPPRESSION_ELU_JSP);
		url.addParameter("id_elu", strEluID);

		return AdminMessageService.getMessageUrl(request,
				MESSAGE_CONFIRMDELETEELU, url.getUrl(),
				4);

	}

	public String doCreationElu(HttpServletRequest request, String strReturnDefault) {
		Plugin plugin = getSpecPlugin();

		// Guards against a submit with no prior form page; the message links back to the default
		// URL.
		if (_elu == null) {

			UrlItem url = new UrlItem(strReturnDefault);

			return AdminMessageService.getMessageUrl(request,
					MESSAGE_SESSION_EXPIREE, url.getUrl(),
					2);
		}

		if (null != request.getParameter(CONSTANTE_ANNULER)) {
			return strReturnDefault;
		}

		// Runs before validation, so a subclass can handle its own buttons; any non-empty result
		// is returned at once and nothing is saved.
		String strCreationActionSpec = doCreationSpecAction(request, _elu,
				plugin);

		if ((strCreationActionSpec != null)
				&& !strCreationActionSpec.equals("")) {
			return strCreationActionSpec;
		}

		// An empty string means every required field is filled; otherwise the first missing
		// field's label key is localized into the message.
		if (!requiredField(request).equals("")) {
			Object[] tabRequiredFields = { I18nService.getLocalizedString(
					requiredField(request), request.getLocale()) };

			return AdminMessageService.getMessageUrl(request,
					"ods.all.message.fieldRequired", tabRequiredFields,
					5);
		}

		// getEluData returns a message URL when a referenced group or replacement is not found,
		// and null when the copy succeeded.
		String strError = getEluData(_elu, request);

		if (null == strError) {
			// cree l'objet en base de donnees

			_elu.setIdElu(_eluHome.create(_elu, plugin));

			String strReturnCreationSpec = doCreationEluSpec(request, _elu,
					plugin);

			if ((strReturnCreationSpec != null)
					&& !strReturnCreationSpec.equals("")) {
				return strReturnCreationSpec;
			}
		} else {
			return strError;
		}

		// Reached when the follow-up hook returns null or an empty string.
		return strReturnDefault;
	}

	/**
	 * Same sequence as doCreationElu, but it updates the existing record and keeps its id.
	 */
	public String doModificationElu(HttpServletRequest request,String strURLDefault) {
		Plugin plugin = getSpecPlugin();

		if (_elu == null) {
			UrlItem url = new UrlItem(strURLDefault);

			return AdminMessageService.getMessageUrl(request,
					MESSAGE_SESSION_EXPIREE, url.getUrl(),
					2);
		}

		if (null != request.getParameter(CONSTANTE_ANNULER)) {
			return strURLDefault;
		}

		String strModifActionSpec = doModificationSpecAction(request, _elu,
				plugin);

		if ((strModifActionSpec != null) && !strModifActionSpec.equals("")) {
			return strModifActionSpec;
		}

		if (!requiredField(request).equals("")) {
			Object[] tabRequiredFields = { I18nService.getLocalizedString(
					requiredField(request), request.getLocale()) };

			return AdminMessageService.getMessageUrl(request,
					"ods.all.message.fieldRequired", tabRequiredFields,
					5);
		}

		String strError = getEluData(_elu, request);

		if (null == strError) {
			// update l'objet en base de donnees

			_eluHome.update(_elu, plugin);

			String strReturnModificationSpec = doModificationEluSpec(request,
					_elu, plugin);

			if ((strReturnModificationSpec != null)
					&& !strReturnModificationSpec.equals("")) {
				return strReturnModificationSpec;
			}
		} else {
			return strError;
		}

		return strURLDefault;
	}

	protected abstract String doCreationSpecAction(HttpServletRequest request,
			GElu elu, Plugin plugin);

	protected abstract String doModificationSpecAction(
			HttpServletRequest request, GElu elu, Plugin plugin);

	protected abstract String doCreationEluSpec(HttpServletRequest request,
			GElu elu, Plugin plugin);

	protected abstract String doModificationEluSpec(HttpServletRequest request,
			GElu elu, Plugin plugin);

	/**
	 * Deletes by id only: a fresh instance carrying just the id is passed to the home.
	 */
	public String doSuppressionElu(HttpServletRequest request) {
		Plugin plugin = getSpecPlugin();
		int nIdElu = OdsUtils.getIntegerParameter("id_elu", request);

		if (nIdElu == -1) {
			return AdminMessageService.getMessageUrl(request,
					"ods.updateobject.notfound",
					2);
		}

		GElu elu = newEluInstance();
		elu.setIdElu(nIdElu);
		try {
			_eluHome.remove(elu, plugin);
		} catch (AppException ae) {
			AppLogService.error(ae);
			// An AppException caused by an SQLException becomes a "cannot delete" message; any
			// other AppException is rethrown after logging.
			if (ae.getInitialException() instanceof SQLException) {
				return AdminMessageService.getMessageUrl(request,
						MESSAGE_CANNOT_DELETE_ELU, 5);

			}
			throw ae;
		}
		// An empty string tells the caller the deletion succeeded.
		return "";
	}

	/**
	 * Cette méthode renvoie le premier champ obligatoire vide.
	 * 
	 * @param request
	 *            La requête contenant les données du formulaire
	 * @return Le nom du champ obligatoire vide
	 */
	private String requiredField(HttpServletRequest request) {
		// Fields are checked in order civilite, prenom_elu, nom_elu, id_groupe, and only the first
		// empty one is reported; for example civilite "M" with prenom_elu "  " yields
		// FIELD_PRENOM_ELU. prenom_elu and nom_elu must be present, and id_groupe must be numeric
		// when sent.
		String strRequiredField = "";

		if ((request.getParameter("civilite") == null)
				|| request.getParameter("civilite").equals("")) {
			strRequiredField = FIELD_CIVILITE;
		} else if (request.getParameter("prenom_elu").trim().equals("")) {
			strRequiredField = FIELD_PRENOM_ELU;
		} else if (request.getParameter("nom_elu").trim().equals("")) {
			strRequiredField = FIELD_NOM_ELU;
		} else if ((request.getParameter("id_groupe") == null)
				|| (Integer.parseInt(request.getParameter("id_groupe")) == -1)) {
			strRequiredField = FIELD_ID_GROUPE;
		}

		return strRequiredField;
	}

	/**
	 * Cette méthode sauvegarde les données du formulaire dans l'objet.
	 * 
	 * @param elu
	 *            L'objet élu à sauvegarder
	 * @param request
	 *            La requête contenant les données du formulaire
	 * @return Le messageUrl de l'erreur renvoyée, ou null si aucune erreur
	 */
	protected String getEluData(GElu elu, HttpServletRequest request) {

		// Lookups run before the names are copied, so an unknown group id returns an error before
		// the elu is changed; an unknown replacement id returns one after the group is already
		// set.
		Plugin plugin = getSpecPlugin();
		String strNom = request.getParameter("nom_elu").trim();
		String strPrenom = request.getParameter("prenom_elu").trim();
		String strCivilite = request.getParameter("civilite").trim();
		int nIdGroupe = OdsUtils.getIntegerParameter("id_groupe", request);
		// A -1 group id leaves the elu's current group unchanged.
		if (nIdGroupe != -1) {
			IGroupePolitique groupe = _groupePolitiqueHome.findByPrimaryKey(nIdGroupe, plugin);

			if (groupe == null) {
				return AdminMessageService.getMessageUrl(request,
						"ods.updateobject.notfound",
						2);
			}

			elu.setGroupe(groupe);
		}
		int nIdRemplacant = OdsUtils.getIntegerParameter("id_remplacant",
				request);
		
		if (nIdRemplacant != -1) {
			GElu remplacant = _eluHome.findByPrimaryKey(nIdRemplacant, plugin);
			if (remplacant == null) {
				return AdminMessageService.getMessageUrl(request,
						"ods.updateobject.notfound",
						2);
			}

			elu.setEluRemplace(remplacant);

		} else {
			// With no replacement chosen, any replacement set before is cleared.
			elu.setEluRemplace(null);
		}

		String strActif = request.getParameter("status");

		elu.setNomElu(strNom);
		elu.setPrenomElu(strPrenom);
		elu.setCivilite(strCivilite);

		boolean bActif;
		// The status parameter acts as a checkbox: any value, even an empty one, means active, and
		// its absence means inactive.
		if (null == strActif)
			bActif = false;
		else
			bActif = true;

		elu.setActif(bActif);

		return null;
	}
	
	protected abstract GElu newEluInstance();

	protected abstract Plugin getSpecPlugin();
}
