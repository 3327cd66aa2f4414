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
 * Holds the four columns of the IDN dialog, read from the data-loading wizard of the superclass.
 */
public class Privations_IDN_Datos extends ComunDatosConFiltro{

	// atributos de la clase deprivaciones en IDN
	private ArrayList<String> id;
	private ArrayList<String> PU5;
	private ArrayList<String> DU5;
	private ArrayList<String> PE;

	// nombres de los atributos elegidos en la clase de identificacion
	private String id_name; 
	private String PU5_name;
	private String DU5_name;
	private String PE_name;
	
	// variables para el asistente de la carga de datos
	private final ArrayList<String> nombres = new ArrayList<String>();
	private final ArrayList<Integer> tipos = new ArrayList<Integer>();
	private final ArrayList<Integer> multiplicidades = new ArrayList<Integer>();
	/**
	 * The four wizard lists are parallel: index i in nombres, tipos, multiplicidades and tamaþos
	 * describes the same variable. An entry added to one needs an entry at the same position in
	 * the others.
	 */
	private final ArrayList<String> tamaþos = new ArrayList<String>();
	
	// variable que indica si se cancelo la carga de los datos
	private boolean isCancel;
	public Privations_IDN_Datos(JDialog parent, JProgressBar progreso, JLabel labelProgreso) {
		super(parent, progreso, labelProgreso);
		
		Make_Variables();
		
		// Stays true unless the wizard returns true and every column has been loaded, so a wizard
		// that fails or is closed leaves the object marked as cancelled.
		isCancel=true;
		
		// cargo las variables necesarias para la muestra del asistente
		if (mostrarAsistente(parent, progreso, labelProgreso, nombres, tipos, multiplicidades, tamaþos, null)){
			Load_Variables();
			isCancel=false;
		}
	}
	
	
	
	private void Make_Variables(){
		nombres.add(EvberelBundle.getBundle().getString("ind_id.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_IDN_PU5.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_IDN_DU5.Text"));
		nombres.add(EvberelBundle.getBundle().getString("ind_IDN_PE.Text"));
		
		tipos.add(AsistenteESDatos.cadena);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		tipos.add(AsistenteESDatos.numerico);
		
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		multiplicidades.add(1);
		
		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
		tamaþos.add("");
	}
	private void Load_Variables(){

		getid();
		getPU5();
		getDU5();
		getPE();
		
	}
	// cargo la columna donde se encuentra la variable identificacion
	// y los valores de la variable identificacion
	private void getid(){
		ArrayList<String> tmp = null;
		// The key does not depend on i, so each pass repeats the same lookup. An empty
		// mapaSeleccion skips the loop and leaves the name unset.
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
		// The name field is only written when the key is present, so a name from an earlier call
		// is kept if the key later disappears.
		if(id_name==null){
			id_name=null;
			id=null;
		}else id=getVectorString(tmp);
	}
	
	private void getPU5(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_IDN_PU5.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PU5_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(PU5_name==null){
			PU5_name=null;
			PU5=null;
		}else PU5=getVectorString(tmp);
	}
	
	private void getDU5(){
		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_IDN_DU5.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				DU5_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);	
			}
		}
		if(DU5_name==null){
			DU5_name=null;
			DU5=null;
		}else DU5=getVectorString(tmp);
	}
	
	private void getPE(){

		ArrayList<String> tmp = null;
		for(int i=0;i<mapaSeleccion.size();i++){
			// Se obtiene la clave, que es el nombre por defecto de la variable
			String clave = EvberelBundle.getBundle().getString("ind_IDN_PE.Text");
			// se obtiene es nombre que el usuario le puso a su variable
			String columna =mapaSeleccion.get(clave);
			if (null!=columna){ 
				PE_name=columna;
				tmp=(ArrayList<String>)mapaDatosSeleccionados.get(clave);
			}
		}
		if(PE_name==null){
			PE_name=null;
			PE=null;
		}else PE=getVectorString(tmp);
	}
	
	// normaliza los valores de una columna de datos
	private ArrayList<String> getVectorString(ArrayList<String> data){
		// devuelvo los valores como un vector de datos
		ArrayList<String> tmp= new ArrayList<String>();
		for(int i=0;i<data.size();i++){
			// si el valor no es nulo ni vacio se carga, sino se carga null
			if(!(data.get(i) == null || "".equals(data.get(i)))){			
					tmp.add(String.valueOf((Object) data.get(i)));
			}else tmp.add(null);
		}
		//convierto los valores de la variable en Integer o Double, de otra forma no terminan de cargarse bien.
		if(Privations_Validador_Utils.isIntegerArray(tmp)){
			for(int j=0;j<tmp.size();j++){
				if (tmp.get(j)!=null){
					// Parsing through Double, then intValue, gives plain integer text, e.g. "7"
					// becomes 7.0, then 7, then "7".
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
	
	public String get_id_Cabecera(){
		return id_name;
	}
	
	public String get_PU5_Cabecera(){
		return PU5_name;
	}
	
	public String get_DU5_Cabecera(){
		return DU5_name;
	}
	
	public String get_PE_Cabecera(){
		return PE_name;
	}
	
	public ArrayList<String> get_id() {
		// Every call repeats the lookup, so the result follows the current selection maps and is a
		// new list each time.
		getid();
		return id;
	}

	public ArrayList<String> get_PU5() {
		getPU5();
		return PU5;
	}

	
	public ArrayList<String> get_DU5() {
		getDU5();
		return DU5;
	}
	
	public ArrayList<String> get_PE() {
		getPE();
		return PE;
	}
	public boolean isCancel() {
		return isCancel;
	}
	
}
