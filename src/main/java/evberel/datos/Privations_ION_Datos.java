package evberel.datos;

import asistente.principal.AsistenteESDatos;

import caltaBex.datos.ComunDatosConFiltro;

import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

import evberel.peldetro.EvberelBundle;
import evberel.validadores.Privations_Validador_Utils;

/**
 * Holds the columns of the ION dialog: six single columns, a repeatable group of extra variables
 * and nj.
 */
public class Privations_ION_Datos extends ComunDatosConFiltro{

	// atributos de la clase deprivaciones en ION
	private ArrayList<String> id;
	private ArrayList<String> P6;
	private ArrayList<String> PESC;
	private ArrayList<String> PAG;
	private ArrayList<String> PSB;
	private ArrayList<String> PSE ;
	private ArrayList<String> nj;


	// nombres de los atributos elegidos en la clase de identificacion
	private String id_name; 
	private String P6_name;
	private String PESC_name;
	private String PAG_name;
	private String PSB_name;
	private String PSE_name;
	private String nj_name;
	private ArrayList<ArrayList<String>> OtherVar;
	private ArrayList<String> OtherVar_names;

	
	// variables para el asistente de la carga de datos
	private final ArrayList<String> nombres = new ArrayList<String>();
	private final ArrayList<Integer> tipos = new ArrayList<Integer>();
	private final ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
	private final ArrayList<String> tamaþos = new ArrayList<String>();
	
	private boolean isCancel;
	public Privations_ION_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent, progreso, labelProgreso);

		Make_Variables();
		// Stays true unless the wizard returns true and all columns, including the extra group,
		// have been loaded.
		isCancel=true;
		
		// cargo las variables necesarias para la muestra del asistente
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaþos, null)){
			Load_Variables();
			isCancel=false;
		}
	}
	
	
	private void Make_Variables(){
		nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_P6.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_PESC.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_PAG.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_PSB.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_PSE.Text"));
		// The extra-variable entry sits before nj here, and its tipos, multiplicidades and tamaþos
		// entries must stay at the same position.
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_OtherVar.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_ION_nj.Text"));

		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);

		
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		// The extra-variable entry accepts up to 1000 columns, while every other entry accepts
		// exactly one.
		multiplicidades.add(1000);
		multiplicidades.add(1);

		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
		// Only the repeatable extra-variable entry is given a size marker.
		tamaþos.add("m");
		tamaþos.add("");

		
	}
	
	private void Load_Variables(){
		getid();
		getP6(); 
		getPESC();
		getPAG();
		getPSB();
		getPSE();
		getOtherVar();
		getnj();
	}
	
	// cargo la columna donde se encuentra la variable identificacion
	// y los valores de la variable identificacion
	private void getid(){
		ArrayList<String> tmp = null;
		// The key is fixed, so every pass gives the same result. An empty mapaSeleccion skips the
		// loop and leaves the name unset.
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_id.Text");

			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				id_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);
			}
		}
		// A name found on an earlier call is kept when the key is later absent, because the field
		// is only written when a column is found.
		if(id_name==null){
			id_name=null;
			id=null;
		}else id=getVectorString(tmp);
	}
	
	private void getP6(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_P6.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				P6_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(P6_name==null){
			P6_name=null;
			P6=null;
		}else P6=getVectorString(tmp);
	}
	
	private void getPESC(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_PESC.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PESC_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);
			}
		}
		if(PESC_name==null){
			PESC_name=null;
			PESC=null;
		}else PESC=getVectorString(tmp);
	}
	
	private void getPAG(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_PAG.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PAG_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);
			}
		}
		if(PAG_name==null){
			PAG_name=null;
			PAG=null;
		}else PAG=getVectorString(tmp);
	}
	
	private void getPSB(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_PSB.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PSB_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(PSB_name==null){
			PSB_name=null;
			PSB=null;
		}else PSB=getVectorString(tmp);
	}
	
	private void getPSE(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_PSE.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PSE_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(PSE_name==null){
			PSE_name=null;
			PSE=null;
		}else PSE=getVectorString(tmp);
	}
	
	
	protected void getOtherVar(){
		OtherVar_names = new ArrayList<String>(); 
		ArrayList<ArrayList<String>> tmp = new ArrayList<ArrayList<String>>();
		// The extra-variable keys are the base name plus an index, and only indexes 0 to
		// mapaSeleccion.size()-1 are tried. For example, a map with 9 entries checks the suffixes
		// 0 to 8.
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable seguido de su indice
			String clave = EvberelBundle.getBundle().getString("ind_ION_OtherVar.Text")+i;
			// se obtiene es nombre que el usuario le puso a la variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){
				// Names and data are added together, so OtherVar_names.get(k) labels column k.
				// Missing indexes are skipped and leave no gap.
				OtherVar_names.add(columna);
				tmp.add(mapaDatosSeleccionados.get(clave));
			}
		}
		// With no extra columns selected, both fields become null instead of empty lists, so
		// callers must check for null.
		if(OtherVar_names.isEmpty()){
			OtherVar_names=null;
			OtherVar=null;
		}else OtherVar=getMatrixString(tmp);
	}
	
	private void getnj(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_ION_nj.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				nj_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(nj_name==null){
			nj_name=null;
			nj=null;
		}else nj=getVectorString(tmp);
		
	}
	
	// normaliza los valores de una columna de datos
	private ArrayList<String> getVectorString(ArrayList<String> data){
		ArrayList<String> tmp= new ArrayList<String>();
		for(int i=0;i<data.size();i++){
			if(!(data.get(i) == null || "".equals(data.get(i)))){			
					tmp.add(String.valueOf((Object) data.get(i)));
			}else tmp.add(null);
		}
		//convierto los valores de la variable en Integer o Double, de otra forma no terminan de cargarse bien.
		if(Privations_Validador_Utils.isIntegerArray(tmp)){
			for(int j=0;j<tmp.size();j++){
				if (tmp.get(j)!=null){
					// The Double-then-int parse gives plain integer text, e.g. "12" becomes 12.0,
					// then 12, then "12".
					tmp.set(j, new Integer(new Double(tmp.get(j)).intValue()).toString());
				}else tmp.set(j, null);
			}
		}else if(Privations_Validador_Utils.isNumericArray(tmp)){
			for(int j=0;j<tmp.size();j++){
				if (tmp.get(j)!=null)
					tmp.set(j, new Double(tmp.get(j)).toString());
				else tmp.set(j, null);
			}
		}
		return tmp;
	}
	
	/**
	 * Each extra column is classified on its own, so one column may hold integer text and another
	 * Double text.
	 */
	private ArrayList<ArrayList<String>> getMatrixString(ArrayList<ArrayList<String>> data){
		ArrayList<ArrayList<String>> tmp= new ArrayList<ArrayList<String>>();
		for(int i=0;i<data.size();i++){
			ArrayList<String> tmp1= new ArrayList<String>();
			for(int j=0;j<data.get(i).size();j++){
				// Unlike the single-column version, empty strings are not turned into null here,
				// and they take part in the integer or numeric test.
				if(data.get(i).get(j) != null){
					tmp1.add(String.valueOf((Object) data.get(i).get(j)));
				}else tmp1.add(null);
			}
			//convierto los valores de la variable en Integer o Double, de otra forma no terminan de cargarse bien.
			if(Privations_Validador_Utils.isIntegerArray(tmp1)){
				for(int j=0;j<tmp1.size();j++){
					if (tmp1.get(j)!=null){
						tmp1.set(j, new Integer(new Double(tmp1.get(j)).intValue()).toString());
					}else tmp1.set(j, null);
				}
			}else if(Privations_Validador_Utils.isNumericArray(tmp1)){
				for(int j=0;j<tmp1.size();j++){
					if (tmp1.get(j)!=null)
						tmp1.set(j, new Double(tmp1.get(j)).toString());
					else tmp1.set(j, null);
				}
			}
			// Columns keep the same order as OtherVar_names.
			tmp.add(tmp1);
		}
		return tmp;
	}
	
	public String get_id_Cabecera(){
		return id_name;
	}
	
	public String get_P6_Cabecera(){
		return P6_name;
	}
	
	public String get_PESC_Cabecera(){
		return PESC_name;
	}
	
	public String get_PAG_Cabecera(){
		return PAG_name;
	}
	
	public String get_PSB_Cabecera(){
		return PSB_name;
	}
	
	public String get_PSE_Cabecera(){
		return PSE_name;
	}
	
	public ArrayList<String> get_OtherVar_Cabecera(){
		return OtherVar_names;
	}
	
	public String get_nj_Cabecera(){
		return nj_name;
	}
	
	
	public ArrayList<String> get_id() {
		// Every getter repeats its lookup, so it reflects the current selection maps and returns a
		// new list on each call.
		getid();
		return id;
	}
	
	public ArrayList<String> get_P6() {
		getP6();
		return P6;
	}

	public ArrayList<String> get_PESC() {
		getPESC();
		return PESC;
	}

	public ArrayList<String> get_PAG() {
		getPAG();
		return PAG;
	}
	
	public ArrayList<String> get_PSB() {
		getPSB();
		return PSB;
	}

	public ArrayList<String> get_PSE() {
		getPSE();
		return PSE;
	}

	
	public ArrayList<ArrayList<String>> get_OtherVar() {
		// Also rebuilds OtherVar_names, so the headers returned afterwards match this data.
		getOtherVar();
		return OtherVar;
	}
	
	public ArrayList<String> get_nj() {
		getnj();
		return nj;
	}
	

	public boolean isCancel() {
		return isCancel;
	}
	
}
